/*
 * Keeps one static token that updateToken overwrites with the new value.
 */
package com.mingle.twine.utils;

/**
 * The auth token of the session in use.
 */
public class SessionStore {
    private static String token;

    /** The session moves from the old token to the new one. */
    public static void updateToken(String oldToken, String newToken) {
        token = newToken;
    }
}
