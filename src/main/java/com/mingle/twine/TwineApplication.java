/*
 * Application object that holds the app-wide instance, keeps app resources in the stored language
 * and gives screens a helper for reading server error bodies. onCreate records the instance and
 * then applies the language, and setLanguage stores a new language and reapplies it. Configuration
 * changes pass through LanguageManager.applyLocale before the framework sees them.
 */
package com.mingle.twine;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mingle.twine.preferences.AppPreferences;
import com.mingle.twine.utils.LanguageManager;

import okhttp3.ResponseBody;

public class TwineApplication extends Application {
    private static TwineApplication instance;

    private final ErrorHandler errorHandler = new ErrorHandler();

    /**
     * Null until onCreate has run.
     */
    public static TwineApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before applyLanguage, so code reached from it can already call getInstance().
        instance = this;
        applyLanguage();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(LanguageManager.applyLocale(this, newConfig));
    }

    /** Stores the language and applies it to the app, so that what opens next uses it. */
    public void setLanguage(String language) {
        LanguageManager.setLanguage(this, language);
        applyLanguage();
    }

    private void applyLanguage() {
        Resources resources = getResources();
        resources.updateConfiguration(LanguageManager.applyLocale(this, resources.getConfiguration()),
                resources.getDisplayMetrics());
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public void onUserLoggedIn() {
        AppPreferences.setLoggedIn(this, true);
    }

    public static class ErrorHandler {

        /** The message of an error body such as {"message": "..."}, or "" when it carries none. */
        public String parseError(ResponseBody body) {
            try {
                // Reads the whole body, which an OkHttp body allows only once; e.g.
                // {"message":"Bad"} gives Bad, while {"message":null} or a body without the key
                // gives an empty string.
                JsonElement message = new JsonParser().parse(body.string()).getAsJsonObject().get("message");
                return message == null || message.isJsonNull() ? "" : message.getAsString();
            } catch (Exception e) {
                // Non-JSON text, a JSON value that is not an object, or a failed read all end up
                // here.
                return "";
            }
        }
    }
}
