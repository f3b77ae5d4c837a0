/*
 * Checks what LanguageSelectionActivity's save button does to the stored language and the JVM
 * default locale in three cases: with no user, with a signed-in user whose update reaches the
 * local server, and when the server refuses that update. Every test goes through save(), which
 * switches the default locale to France after the activity is set up, picks the first row and
 * clicks save. The assertions then read the preference key, Locale.getDefault() and, for a
 * signed-in user, the record the server kept.
 */
package com.mingle.twine.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.mingle.dateinasia.R;
import com.mingle.twine.TestSupport;
import com.mingle.twine.models.User;
import com.mingle.twine.preferences.AppPreferences;
import com.mingle.twine.utils.LoadingHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import shared.core.common.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionActivityTest {
    /**
     * The preference key the chosen code is expected under; the tests check only whether it is
     * present, never its value.
     */
    private static final String KEY_LANGUAGE_CODE = "com.mingle.dateinasia.KEY_LANGUAGE_CODE";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @Test
    public void withoutUserSaveStoresAndAppliesAtOnce() {
        save();
        assertTrue(PreferenceHelper.contains(app, KEY_LANGUAGE_CODE));
        // An empty language means the first row's code replaced the France locale that save() set;
        // the signed-in test shows that this row's code is the empty string.
        assertEquals("", Locale.getDefault().getLanguage());
    }

    @Test
    public void signedInSaveSendsTheLanguageAndAppliesItWhenTheServerAnswers() {
        // The nanoTime part makes every email new, because the server refuses a registration whose
        // email it already holds.
        User user = TestSupport.signIn("lang" + System.nanoTime() + "@example.com");
        // Set so the test can check that the device id arrives as device_token in the update the
        // screen sends.
        AppPreferences.setDeviceId(app, "device-1");
        save();
        JsonObject sent = TestSupport.server.getUser(user.getId());
        assertEquals("", sent.get("language").getAsString());
        assertEquals("device-1", sent.get("device_token").getAsString());
        // A ProgressDialog was shown for the request, and by the time these assertions run the
        // loading flag is off again.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(LoadingHelper.isLoading());
        assertTrue(PreferenceHelper.contains(app, KEY_LANGUAGE_CODE));
        assertEquals("", Locale.getDefault().getLanguage());
    }

    @Test
    public void serverErrorLeavesTheLanguageAsItWas() {
        TestSupport.signIn("refused" + System.nanoTime() + "@example.com");
        // A wrong stored token makes the server answer 401, because it compares the Bearer header
        // with the user's token, so the update fails.
        AppPreferences.setAuthToken(app, "not-the-token");
        save();
        // On failure nothing is stored and the France locale that save() set stays the default.
        assertFalse(PreferenceHelper.contains(app, KEY_LANGUAGE_CODE));
        assertEquals(Locale.FRANCE, Locale.getDefault());
    }

    /** Opens the screen, picks the first row and saves, with another locale in use since the start. */
    private static void save() {
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        // Set only after setup(), so a France locale after saving shows that the save applied
        // nothing.
        Locale.setDefault(Locale.FRANCE);
        ListView list = activity.findViewById(R.id.listLanguages);
        // Position 0 selects the first language row; the view argument may be null for
        // performItemClick.
        list.performItemClick(null, 0, 0);
        activity.findViewById(R.id.btnSave).performClick();
    }
}
