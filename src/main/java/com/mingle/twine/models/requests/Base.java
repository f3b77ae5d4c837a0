/*
 * Seeds a mutable parameter map that subclasses such as Register add to, and that TwineApi sends
 * as a request body.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

import com.mingle.twine.preferences.AppPreferences;
import com.mingle.twine.utils.LanguageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters that every request to the server starts with.
 */
public class Base {
    private final Map<String, Object> params = new HashMap<>();

    public Base(Context context) {
        params.put("platform", "android");
        params.put("device_id", AppPreferences.getDeviceId(context));
        params.put("language", LanguageManager.getLanguageCode(context));
    }

    /**
     * Returns the live map rather than a copy, so a put through it changes what is sent.
     */
    public Map<String, Object> getParams() {
        return params;
    }
}
