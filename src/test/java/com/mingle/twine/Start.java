/*
 * Runs as a plain Java program: main starts the server replacement, passes its arguments on
 * through system properties, runs show as a JUnit test, prints the traces of any failures and
 * exits with 0 or 1. show picks the screen and intent from the arguments, registers a user first
 * for item selection, builds the activity and walks its view tree. Unlike the tests, it leaves the
 * Rx schedulers in place, so server answers arrive on a real background thread and settle has to
 * wait for them.
 */
package com.mingle.twine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mingle.twine.activities.ItemsSelectionActivity;
import com.mingle.twine.activities.LanguageSelectionActivity;
import com.mingle.twine.activities.SignUpInfoActivity;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.preferences.TwineApi;
import com.mingle.twine.preferences.UserSession;
import com.mingle.twine.server.TwineServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: opens one screen under Robolectric, its host here, with the server replacement
 * running, and prints the texts that the screen shows. Arguments: signup, language, or items with a
 * type code and "all" for EXTRA_ALLOW_SELECT_ALL. Item selection lists the channel settings of a
 * user that it registers first.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) throws Exception {
        // Must come before anything touches TwineApi, whose instance reads this property only
        // once.
        System.setProperty("twine.api.url", new TwineServer(0).getUrl());
        // The test method takes no arguments, so they travel joined by spaces and show splits them
        // again.
        System.setProperty("start.args", String.join(" ", args));
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws InterruptedException {
        String[] args = System.getProperty("start.args", "signup").split(" ");
        Class<? extends Activity> screen = SignUpInfoActivity.class;
        Intent intent = new Intent();
        if (args[0].equals("language")) {
            screen = LanguageSelectionActivity.class;
        } else if (args[0].equals("items")) {
            screen = ItemsSelectionActivity.class;
            // For example, items 5 all gives type 5 with select-all allowed; items alone gives
            // type 0.
            intent.putExtra(ItemsSelectionActivity.EXTRA_TYPE, args.length > 1 ? Integer.parseInt(args[1]) : 0);
            if (args.length > 2 && args[2].equals("all")) {
                intent.putExtra(ItemsSelectionActivity.EXTRA_ALLOW_SELECT_ALL, true);
            }
            Register register = new Register(RuntimeEnvironment.getApplication());
            register.setName("Start");
            register.setEmail("start@example.com");
            // Subscribing only starts the call; the user reaches UserSession once settle lets the
            // main looper deliver the answer.
            TwineApi.getInstance().register(register, 0).subscribe(UserSession.getInstance()::setUser);
            settle();
        }
        Activity activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
        settle();
        System.out.println("== " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /** Lets the server's answers reach the main thread. */
    private static void settle() throws InterruptedException {
        // Forty rounds of idling the main looper, with a 50 ms sleep after each, give background
        // answers about two seconds to arrive and be delivered.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void print(View view) {
        // A gone or invisible view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested first because it is also a TextView; it prints as [hint: text]. Other
        // text views, buttons included, print only their text.
        if (view instanceof EditText) {
            System.out.println("[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
