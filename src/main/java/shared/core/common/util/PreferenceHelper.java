/*
 * Every method opens the same private preferences file, named after the package plus _preferences,
 * and reads or writes one key. Writes use apply, which updates the in-memory copy at once and
 * saves to disk in the background, so a read right after a put sees the new value.
 */
package shared.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static reads and writes of the app's shared preferences.
 */
public class PreferenceHelper {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * The default comes back when the key is absent; a key stored with another type, such as an
     * int, makes the framework throw instead.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    /**
     * True for any stored key, whatever its type.
     */
    public static boolean contains(Context context, String key) {
        return preferences(context).contains(key);
    }
}
