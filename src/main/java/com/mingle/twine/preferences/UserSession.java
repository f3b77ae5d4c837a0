/*
 * Keeps one in-memory User, loaded lazily from a JSON string in shared preferences. setUser
 * changes only memory and saveUser only storage, so a caller that wants both calls both.
 */
package com.mingle.twine.preferences;

import com.google.gson.Gson;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.User;

import org.greenrobot.eventbus.EventBus;

import shared.core.common.util.PreferenceHelper;

/**
 * The signed-in user. saveUser keeps it in the preferences, so that a restart finds it again.
 */
public class UserSession {
    private static final String KEY_USER = "com.mingle.dateinasia.KEY_USER";
    private static final UserSession instance = new UserSession();

    private User user;

    public static UserSession getInstance() {
        return instance;
    }

    /**
     * When memory is empty the stored JSON is read; if nothing is stored, the result stays null
     * and the next call tries the read again.
     */
    public User getUser() {
        if (user == null) {
            String json = PreferenceHelper.getString(TwineApplication.getInstance(), KEY_USER, null);
            user = json == null ? null : new Gson().fromJson(json, User.class);
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void saveUser(User user) {
        // Plain Gson is used here, so the stored keys are the Java field names, not the server's
        // underscored names.
        PreferenceHelper.putString(TwineApplication.getInstance(), KEY_USER, new Gson().toJson(user));
    }

    /** Tells the screens that listen on the event bus that the user has changed. */
    public void notifyUserUpdated(User user) {
        EventBus.getDefault().post(user);
    }
}
