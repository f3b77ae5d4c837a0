/*
 * Keeps the app's persisted user and session state as typed static accessors over the key-value
 * store inherited from PreferenceHelper, with one namespaced string key per value. Most methods
 * are a single put or get, and each getter passes the value to return when the key is absent, so a
 * setter and its getter agree only while they share the same constant. Currency details written
 * together by saveCurrencyInfo are read back with the actual country code by reportTransaction.
 * That method builds and logs a TransactionLog only while the tier-2 flag is set. Every method
 * takes a Context to reach the store except reportTransaction, which uses the application
 * instance.
 */
package com.mingle.twine.preferences;

import android.content.Context;

import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.ManualLocation;
import com.mingle.twine.models.TransactionLog;
import com.mingle.twine.utils.LocationSerializer;

import shared.core.common.util.PreferenceHelper;

@SuppressWarnings({"WeakerAccess", "UnusedReturnValue", "UnusedDeclaration"})
public class AppPreferences extends PreferenceHelper {

    // Each key string is the name a value is persisted under, so editing one strands data stored
    // under the old name and the getter falls back to its default.
    private static final String KEY_AUTH_TOKEN = "com.mingle.dateinasia.KEY_AUTH_TOKEN";
    private static final String KEY_DEVICE_ID = "com.mingle.dateinasia.KEY_DEVICE_ID";
    private static final String KEY_LAST_TIME_OPEN_APP = "com.mingle.dateinasia.KEY_LAST_TIME_OPEN_APP";
    private static final String KEY_INAPP_UPDATE_CONFIG = "com.mingle.dateinasia.KEY_INAPP_UPDATE_CONFIG";
    private static final String KEY_GOOGLE_ADS_ID = "com.mingle.dateinasia.KEY_GOOGLE_ADS_ID";
    private static final String KEY_IS_ADS_TRACKING_ENABLES = "com.mingle.dateinasia.KEY_IS_ADS_TRACKING_ENABLES";
    private static final String KEY_ACTUAL_COUNTRY_CODE = "com.mingle.dateinasia.KEY_ACTUAL_COUNTRY_CODE";

    // In this class these three are written only together by saveCurrencyInfo and read only by
    // reportTransaction; saveCurrencyInfo stores its currencyCode argument under
    // KEY_CURRENCY_COUNTRY_CODE and its countryCode argument under KEY_NETWORK_COUNTRY_CODE.
    private static final String KEY_GGPLAY_CURRENCY = "com.mingle.dateinasia.KEY_GGPLAY_CURRENCY";
    private static final String KEY_CURRENCY_COUNTRY_CODE = "com.mingle.dateinasia.KEY_CURRENCY_COUNTRY_CODE";
    private static final String KEY_NETWORK_COUNTRY_CODE = "com.mingle.dateinasia.KEY_NETWORK_COUNTRY_CODE";
    // Gate for reportTransaction: while this reads false, which is the default, nothing is logged.
    private static final String KEY_IS_TIER2 = "com.mingle.dateinasia.KEY_IS_TIER2";

    private static final String KEY_LOGGED_IN = "com.mingle.dateinasia.KEY_LOGGED_IN";
    private static final String KEY_BANNED = "com.mingle.dateinasia.KEY_BANNED";

    private static final String KEY_UPDATED_LOCATION_TIME = "com.mingle.dateinasia.KEY_UPDATED_LOCATION_TIME";
    private static final String KEY_MANUAL_LOCATION = "com.mingle.dateinasia.KEY_MANUAL_LOCATION";

    private static final String KEY_MIN_AGE = "com.mingle.dateinasia.KEY_MIN_AGE";
    private static final String KEY_MAX_AGE = "com.mingle.dateinasia.KEY_MAX_AGE";

    // Time and count pairs for four profile fields; every getter for them defaults to 0, so an
    // unset pair reads the same as stored zeros.
    private static final String KEY_REQUIRE_ABOUT_TIME = "com.mingle.dateinasia.KEY_REQUIRE_ABOUT_TIME";
    private static final String KEY_REQUIRE_ABOUT_COUNT = "com.mingle.dateinasia.KEY_REQUIRE_ABOUT_COUNT";
    private static final String KEY_REQUIRE_OCCUPATION_TIME = "com.mingle.dateinasia.KEY_REQUIRE_OCCUPATION_TIME";
    private static final String KEY_REQUIRE_OCCUPATION_COUNT = "com.mingle.dateinasia.KEY_REQUIRE_OCCUPATION_COUNT";
    private static final String KEY_REQUIRE_EDUCATION_TIME = "com.mingle.dateinasia.KEY_REQUIRE_EDUCATION_TIME";
    private static final String KEY_REQUIRE_EDUCATION_COUNT = "com.mingle.dateinasia.KEY_REQUIRE_EDUCATION_COUNT";
    private static final String KEY_REQUIRE_EMAIL_TIME = "com.mingle.dateinasia.KEY_REQUIRE_EMAIL_TIME";
    private static final String KEY_REQUIRE_EMAIL_COUNT = "com.mingle.dateinasia.KEY_REQUIRE_EMAIL_COUNT";

    private static final String REMIND_INFO_DONT_ASK_ENABLED = "com.mingle.dateinasia.REMIND_INFO_DONT_ASK_ENABLED";

    private static final String LUCKY_SPIN_CURRENT_POSITION = "com.mingle.dateinasia.LUCKY_SPIN_CURRENT_POSITION";
    private static final String LUCKY_SPIN_NOTIFICATION_CANCEL_TIME = "com.mingle.dateinasia.LUCKY_SPIN_NOTIFICATION_CANCEL_TIME";

    private static final String NOTIFICATION_COUNT = "com.mingle.dateinasia.NOTIFICATION_COUNT";

    private static final String RANDOM_REWARD_STATUS = "com.mingle.dateinasia.RANDOM_REWARD_STATUS";

    //UserInfo
    public static void setDeviceId(Context context, String deviceId)
    {
        putString(context, KEY_DEVICE_ID, deviceId);
    }

    public static void setBanned(Context context, boolean banned)
    {
        putBoolean(context, KEY_BANNED, banned);
    }

    public static boolean isAdsTrackingEnabled(Context context)
    {
        // Defaults to false, so tracking counts as off until setAdsTrackingEnabled stores a value.
        return getBoolean(context, KEY_IS_ADS_TRACKING_ENABLES, false);
    }

    public static void setAdsTrackingEnabled(Context context, boolean enabled)
    {
        putBoolean(context, KEY_IS_ADS_TRACKING_ENABLES, enabled);
    }

    public static boolean isLoggedIn(Context context)
    {
        // Reads false until setLoggedIn(true) has been called, including on a fresh install.
        return getBoolean(context, KEY_LOGGED_IN, false);
    }

    public static void setLoggedIn(Context context, boolean loggedIn)
    {
        putBoolean(context, KEY_LOGGED_IN, loggedIn);
    }

    public static void setAuthToken(Context context, String authToken)
    {
        putString(context, KEY_AUTH_TOKEN, authToken);
    }

    public static String getDeviceId(Context context)
    {
        return getString(context, KEY_DEVICE_ID, "");
    }

    public static String getGoogleAdsId(Context context)
    {
        return getString(context, KEY_GOOGLE_ADS_ID, "");
    }

    public static void setGoogleAdsId(Context context, String googleAdsId)
    {
        putString(context, KEY_GOOGLE_ADS_ID, googleAdsId);
    }

    public static String getAuthToken(Context context)
    {
        return getString(context, KEY_AUTH_TOKEN, "");
    }

    public static boolean hasLastTimeOpenApp(Context context)
    {
        // Tests only whether the key exists, so a stored time of 0 still counts as present.
        return contains(context, KEY_LAST_TIME_OPEN_APP);
    }

    public static void setLastTimeOpenApp(Context context, long time) {
        putLong(context, KEY_LAST_TIME_OPEN_APP, time);
    }

    public static void setInappUpdateConfig(Context context, String config) {
        putString(context, KEY_INAPP_UPDATE_CONFIG, config);
    }

    public static String getInappUpdateConfig(Context context)
    {
        return getString(context, KEY_INAPP_UPDATE_CONFIG, "");
    }

    public static int getMinAge(Context context)
    {
        // Falls back to 13 when no minimum was stored; nothing here keeps the minimum at or below
        // the maximum.
        return getInt(context, KEY_MIN_AGE, 13);
    }

    public static void setMinAge(Context context, int minAge)
    {
        putInt(context, KEY_MIN_AGE, minAge);
    }

    public static int getMaxAge(Context context)
    {
        // Falls back to 99, so with both keys unset the range is 13 to 99.
        return getInt(context, KEY_MAX_AGE, 99);
    }

    public static void setMaxAge(Context context, int maxAge)
    {
        putInt(context, KEY_MAX_AGE, maxAge);
    }

    public static void setRemindInfoDontAskEnabled(Context context, boolean enabled)
    {
        putBoolean(context, REMIND_INFO_DONT_ASK_ENABLED, enabled);
    }

    public static boolean isRemindInfoDontAskEnabled(Context context)
    {
        return getBoolean(context, REMIND_INFO_DONT_ASK_ENABLED, false);
    }

    public static long getRequireAboutTime(Context context)
    {
        return getLong(context, KEY_REQUIRE_ABOUT_TIME, 0L);
    }

    public static void setRequireAboutTime(Context context, long time)
    {
        putLong(context, KEY_REQUIRE_ABOUT_TIME, time);
    }

    public static int getRequireAboutCount(Context context)
    {
        return getInt(context, KEY_REQUIRE_ABOUT_COUNT, 0);
    }

    public static void setRequireAboutCount(Context context, int count)
    {
        putInt(context, KEY_REQUIRE_ABOUT_COUNT, count);
    }

    public static long getRequireOccupationTime(Context context)
    {
        return getLong(context, KEY_REQUIRE_OCCUPATION_TIME, 0L);
    }

    public static void setRequireOccupationTime(Context context, long time)
    {
        putLong(context, KEY_REQUIRE_OCCUPATION_TIME, time);
    }

    public static int getRequireOccupationCount(Context context)
    {
        return getInt(context, KEY_REQUIRE_OCCUPATION_COUNT, 0);
    }

    public static void setRequireOccupationCount(Context context, int count)
    {
        putInt(context, KEY_REQUIRE_OCCUPATION_COUNT, count);
    }

    public static long getRequireEducationTime(Context context)
    {
        return getLong(context, KEY_REQUIRE_EDUCATION_TIME, 0L);
    }

    public static void setRequireEducationTime(Context context, long time)
    {
        putLong(context, KEY_REQUIRE_EDUCATION_TIME, time);
    }

    public static int getRequireEducationCount(Context context)
    {
        return getInt(context, KEY_REQUIRE_EDUCATION_COUNT, 0);
    }

    public static void setRequireEducationCount(Context context, int count)
    {
        putInt(context, KEY_REQUIRE_EDUCATION_COUNT, count);
    }

    public static long getRequireEmailTime(Context context)
    {
        return getLong(context, KEY_REQUIRE_EMAIL_TIME, 0L);
    }

    public static void setRequireEmailTime(Context context, long time)
    {
        putLong(context, KEY_REQUIRE_EMAIL_TIME, time);
    }

    public static int getRequireEmailCount(Context context)
    {
        return getInt(context, KEY_REQUIRE_EMAIL_COUNT, 0);
    }

    public static void setRequireEmailCount(Context context, int count)
    {
        putInt(context, KEY_REQUIRE_EMAIL_COUNT, count);
    }

    public static long getLuckySpinNotificationCancelTime(Context context)
    {
        return getLong(context, LUCKY_SPIN_NOTIFICATION_CANCEL_TIME, 0L);
    }

    // The argument is stored under the cancel-time key and is what
    // getLuckySpinNotificationCancelTime later returns.
    public static void setLuckySpinNotificationCancelTime(Context context, long nextNotifyTime)
    {
        putLong(context, LUCKY_SPIN_NOTIFICATION_CANCEL_TIME, nextNotifyTime);
    }

    public static int getLuckySpinCurrentPosition(Context context)
    {
        return getInt(context, LUCKY_SPIN_CURRENT_POSITION, 0);
    }

    public static void setLuckySpinCurrentPosition(Context context, int position)
    {
        putInt(context, LUCKY_SPIN_CURRENT_POSITION, position);
    }

    // Kept as a long on both sides, with 0 standing for the unset case.
    public static long getNotificationCount(Context context)
    {
        return getLong(context, NOTIFICATION_COUNT, 0L);
    }

    public static void setNotificationCount(Context context, long count)
    {
        putLong(context, NOTIFICATION_COUNT, count);
    }

    public static boolean isTier2(Context context) {
        return getBoolean(context, KEY_IS_TIER2, false);
    }

    public static String getRandomRewardStatus(Context context)
    {
        return getString(context, RANDOM_REWARD_STATUS, "");
    }

    public static String getActualCountryCode(Context context) {
        return getString(context, KEY_ACTUAL_COUNTRY_CODE, "");
    }

    public static void setActualCountryCode(Context context, String countryCode) {
        putString(context, KEY_ACTUAL_COUNTRY_CODE, countryCode);
    }

    public static void setRandomRewardStatus(Context context, String status)
    {
        putString(context, RANDOM_REWARD_STATUS, status);
    }

    public static void setTier2(Context context, boolean tier2) {
        putBoolean(context, KEY_IS_TIER2, tier2);
    }

    // Three separate writes, one per argument, each under the key that reportTransaction later
    // reads.
    public static void saveCurrencyInfo(Context context, String currencyTxt, String currencyCode, String countryCode) {
        putString(context, KEY_GGPLAY_CURRENCY, currencyTxt);
        putString(context, KEY_CURRENCY_COUNTRY_CODE, currencyCode);
        putString(context, KEY_NETWORK_COUNTRY_CODE, countryCode);
    }

    public static void reportTransaction() {
        // Uses the application instance instead of a caller's Context, so it works from code
        // without a Context but needs the application object to exist.
        Context context = TwineApplication.getInstance();
        // Nothing is read or logged unless the tier-2 flag is set.
        if (AppPreferences.isTier2(context)) {
            // Unset keys come back as the getter default, so a log can still be built before
            // saveCurrencyInfo or setActualCountryCode has run.
            String currencyTxt = getString(context, KEY_GGPLAY_CURRENCY, "");
            String currencyCode = getString(context, KEY_CURRENCY_COUNTRY_CODE, "");
            String networkCode = getString(context, KEY_NETWORK_COUNTRY_CODE, "");
            String actualCountryCode = getString(context, KEY_ACTUAL_COUNTRY_CODE, "");
            // Arguments go in the order currency text, currency code, network country code, actual
            // country code, and log() is called at once on the new object.
            new TransactionLog(currencyTxt, currencyCode, networkCode, actualCountryCode).log();
        }
    }

    public static long getUpdatedLocationTime(Context context)
    {
        return getLong(context, KEY_UPDATED_LOCATION_TIME, 0L);
    }

    public static void setUpdatedLocationTime(Context context, long time)
    {
        putLong(context, KEY_UPDATED_LOCATION_TIME, time);
    }

    public static void setManualLocation(Context context, ManualLocation location)
    {
        // The ManualLocation is stored as the string LocationSerializer.serialize returns, so
        // reading it back needs the matching deserialization.
        putString(context, KEY_MANUAL_LOCATION, LocationSerializer.serialize(location));
    }
}
