/*
 * Plain data holder that Gson fills from the server's answers, and that updateUser and UserSession
 * write out again; TwineApi's converter maps each field to its underscored name, e.g. deviceToken
 * to device_token.
 */
package com.mingle.twine.models;

/**
 * A user as the server sends it. Names are matched to the server's snake_case fields.
 */
public class User {
    /**
     * Has no setter, so only deserialization fills it; a User built with new keeps 0.
     */
    private int id;
    private String token;
    private String language;
    private String deviceToken;
    private String googleId;
    private Settings settings;
    private ChannelSettings channelSettings;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public Settings getSettings() {
        return settings;
    }

    public ChannelSettings getChannelSettings() {
        return channelSettings;
    }

    /**
     * Holds the tracking flag; under TwineApi's naming policy it is read from tracking_enabled.
     */
    public static class Settings {
        private boolean trackingEnabled;

        public boolean isTrackingEnabled() {
            return trackingEnabled;
        }
    }
}
