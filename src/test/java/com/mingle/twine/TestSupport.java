/*
 * setUp runs before each test, and signIn follows it when a test needs a signed-in user; both work
 * on the one shared TwineApi instance.
 */
package com.mingle.twine;

import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.preferences.AppPreferences;
import com.mingle.twine.preferences.TwineApi;
import com.mingle.twine.preferences.UserSession;
import com.mingle.twine.server.TwineServer;
import com.mingle.twine.utils.AppManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The server replacement, started once, and the app's background and main-thread work run at once
 * on the test's thread. The app's singletons outlive a test, so each test starts them empty.
 */
public final class TestSupport {
    /**
     * Static, so one server serves every test class in the JVM; the property is set only along
     * with it, because TwineApi reads the address once.
     */
    public static TwineServer server;

    public static void setUp() throws IOException {
        if (server == null) {
            server = new TwineServer(0);
            System.setProperty("twine.api.url", server.getUrl());
        }
        // Trampoline runs each task on the calling thread, so the subscribeOn and observeOn in
        // TwineApi become synchronous, and blockingGet or subscribe returns with the answer.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        UserSession.getInstance().setUser(null);
        AppManager.getInstance().setOnBoarding(null);
    }

    /** Registers a user at the server and signs it in, as sign-up leaves it. */
    public static User signIn(String email) {
        Register register = new Register(RuntimeEnvironment.getApplication());
        register.setName("Ann");
        register.setEmail(email);
        User user = TwineApi.getInstance().register(register, 0).blockingGet();
        UserSession.getInstance().setUser(user);
        // The stored token is what RetrofitHelper's interceptor sends on later requests.
        AppPreferences.setAuthToken(RuntimeEnvironment.getApplication(), user.getToken());
        return user;
    }
}
