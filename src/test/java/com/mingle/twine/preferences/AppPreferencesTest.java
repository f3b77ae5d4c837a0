/*
 * Checks AppPreferences getters against their defaults on the Robolectric application, and again
 * after the setters have written values. The defaults seen are ages 13 and 99, an empty token and
 * false flags. It also checks that reportTransaction writes a TransactionLog entry only once the
 * tier-2 flag is set.
 */
package com.mingle.twine.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void gettersReadWhatSettersWroteOrTheirDefaults() {
        assertEquals(13, AppPreferences.getMinAge(app));
        assertEquals(99, AppPreferences.getMaxAge(app));
        assertEquals("", AppPreferences.getAuthToken(app));
        assertFalse(AppPreferences.isLoggedIn(app));
        // hasLastTimeOpenApp is false until a time is stored and true after setLastTimeOpenApp(5).
        assertFalse(AppPreferences.hasLastTimeOpenApp(app));

        AppPreferences.setMinAge(app, 18);
        AppPreferences.setAuthToken(app, "token");
        AppPreferences.setLoggedIn(app, true);
        AppPreferences.setLastTimeOpenApp(app, 5L);
        // Only the round trip is checked for this value; its default is not read.
        AppPreferences.setRequireAboutTime(app, 7L);
        assertEquals(18, AppPreferences.getMinAge(app));
        assertEquals("token", AppPreferences.getAuthToken(app));
        assertTrue(AppPreferences.isLoggedIn(app));
        assertTrue(AppPreferences.hasLastTimeOpenApp(app));
        assertEquals(7L, AppPreferences.getRequireAboutTime(app));
    }

    @Test
    public void reportTransactionLogsOnlyForATier2User() {
        AppPreferences.saveCurrencyInfo(app, "PHP", "PH", "VN");
        AppPreferences.setActualCountryCode(app, "TH");
        // reportTransaction takes no context. While tier 2 is unset it writes nothing under the
        // TransactionLog tag.
        AppPreferences.reportTransaction();
        assertTrue(ShadowLog.getLogsForTag("TransactionLog").isEmpty());

        AppPreferences.setTier2(app, true);
        AppPreferences.reportTransaction();
        // The entry lists the three saveCurrencyInfo arguments in their order, then the actual
        // country code.
        assertEquals("currency=PHP currency_country=PH network_country=VN actual_country=TH",
                ShadowLog.getLogsForTag("TransactionLog").get(0).msg);
    }
}
