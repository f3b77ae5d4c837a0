/*
 * Process-wide singleton of mutable fields with no persistence, so everything here is lost when
 * the process ends; init must run before anything reads the context.
 */
package com.mingle.twine.utils;

import android.app.Activity;
import android.content.Context;

import com.mingle.twine.models.OnBoarding;
import com.mingle.twine.models.User;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app keeps in memory while it runs: the signed-in user, the screen in front, the
 * onboarding data and the other users already loaded.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    /**
     * Keyed by user id; getUserCache hands out this same map, so callers read and add entries
     * directly, and a second put for an id replaces the first.
     */
    private final Map<Integer, User> userCache = new HashMap<>();
    private Context context;
    private Activity activity;
    private User user;
    private OnBoarding onBoarding;

    public static AppManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Only the application context is kept, so this field never holds an activity alive.
        this.context = context.getApplicationContext();
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    /** The remote configuration comes from a server call that this build's server does not have. */
    public void fetchConfigs() {
    }

    /** The products come from the store's billing service, which this build does not have. */
    public void fetchProducts() {
    }

    public OnBoarding getOnBoarding() {
        return onBoarding;
    }

    public void setOnBoarding(OnBoarding onBoarding) {
        this.onBoarding = onBoarding;
    }

    public Map<Integer, User> getUserCache() {
        return userCache;
    }
}
