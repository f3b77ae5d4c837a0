// Stand-in for the app's analytics service, which can't be had here: each event is only logged.
package com.mingle.twine.utils;

import android.content.Context;
import android.util.Log;

import com.mingle.twine.models.User;

public class Analytics {

    public static class AnalyticsTracker {
        private static final String TAG = "Analytics";

        public static void trackSignUpStart(String method) {
            Log.d(TAG, "sign_up_start " + method);
        }

        public static void trackSignUpSuccess(String method) {
            Log.d(TAG, "sign_up_success " + method);
        }

        public static void trackRegistration(Context context, User user, boolean update, String apiKey) {
            Log.d(TAG, "registration " + user.getId() + (update ? " update" : ""));
        }
    }
}
