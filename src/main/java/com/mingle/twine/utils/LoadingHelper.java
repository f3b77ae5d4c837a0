package com.mingle.twine.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import java.io.File;

public class LoadingHelper {
    private static boolean loading;

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }

    /** Whether the app waits on the server; the screens' loading indicator follows it. */
    public static void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    public static boolean isLoading() {
        return loading;
    }
}
