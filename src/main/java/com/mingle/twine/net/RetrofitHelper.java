/*
 * Adds one interceptor to an OkHttp client builder; it copies each outgoing request with two
 * headers set.
 */
package com.mingle.twine.net;

import com.mingle.twine.TwineApplication;
import com.mingle.twine.preferences.AppPreferences;

import okhttp3.OkHttpClient;

public class RetrofitHelper {

    /** Adds what every request to the server carries: the stored auth token and device id. */
    public static OkHttpClient.Builder configure(OkHttpClient.Builder builder) {
        // Token and device id are read from preferences on every request, not when the client is
        // built, so a token stored later, as TestSupport.signIn does, applies to the next call.
        return builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("Authorization", "Bearer " + AppPreferences.getAuthToken(TwineApplication.getInstance()))
                .header("X-Device-Id", AppPreferences.getDeviceId(TwineApplication.getInstance()))
                .build()));
    }
}
