/*
 * Static helpers, plus one process-wide loading flag that any code may set and read.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import java.io.File;

public class LoadingHelper {
    private static boolean loading;

    public static boolean isValidEmail(String email) {
        // Null or empty text is rejected before the Android email pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }

    /** Records whether the app is waiting on the server. */
    public static void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    public static boolean isLoading() {
        return loading;
    }
}
