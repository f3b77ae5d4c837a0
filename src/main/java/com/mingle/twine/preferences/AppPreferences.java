package com.mingle.twine.preferences;

import android.content.Context;

import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.ManualLocation;
import com.mingle.twine.models.TransactionLog;
import com.mingle.twine.utils.LocationSerializer;

import shared.core.common.util.PreferenceHelper;

@SuppressWarnings({"WeakerAccess", "UnusedReturnValue", "UnusedDeclaration"})
public class AppPreferences extends PreferenceHelper {

    private static final String KEY_AUTH_TOKEN = "com.mingle.dateinasia.KEY_AUTH_TOKEN";
    private static final String KEY_DEVICE_ID = "com.mingle.dateinasia.KEY_DEVICE_ID";
    private static final String KEY_LAST_TIME_OPEN_APP = "com.mingle.dateinasia.KEY_LAST_TIME_OPEN_APP";
    private static final String KEY_INAPP_UPDATE_CONFIG = "com.mingle.dateinasia.KEY_INAPP_UPDATE_CONFIG";
    private static final String KEY_GOOGLE_ADS_ID = "com.mingle.dateinasia.KEY_GOOGLE_ADS_ID";
    private static final String KEY_IS_ADS_TRACKING_ENABLES = "com.mingle.dateinasia.KEY_IS_ADS_TRACKING_ENABLES";
    private static final String KEY_ACTUAL_COUNTRY_CODE = "com.mingle.dateinasia.KEY_ACTUAL_COUNTRY_CODE";

    private static final String KEY_GGPLAY_CURRENCY = "com.mingle.dateinasia.KEY_GGPLAY_CURRENCY";
    private static final String KEY_CURRENCY_COUNTRY_CODE = "com.mingle.dateinasia.KEY_CURRENCY_COUNTRY_CODE";
    private static final String KEY_NETWORK_COUNTRY_CODE = "com.mingle.dateinasia.KEY_NETWORK_COUNTRY_CODE";
    private static final String KEY_IS_TIER2 = "com.mingle.dateinasia.KEY_IS_TIER2";

    private static final String KEY_LOGGED_IN = "com.mingle.dateinasia.KEY_LOGGED_IN";
    private static final String KEY_BANNED = "com.mingle.dateinasia.KEY_BANNED";

    private static final String KEY_UPDATED_LOCATION_TIME = "com.mingle.dateinasia.KEY_UPDATED_LOCATION_TIME";
    private static final String KEY_MANUAL_LOCATION = "com.mingle.dateinasia.KEY_MANUAL_LOCATION";

    private static final String KEY_MIN_AGE = "com.mingle.dateinasia.KEY_MIN_AGE";
    private static final String KEY_MAX_AGE = "com.mingle.dateinasia.KEY_MAX_AGE";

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
    public static void setDeviceId(Context paramContext, String paramString)
    {
        putString(paramContext, KEY_DEVICE_ID, paramString);
    }

    public static void setBanned(Context paramContext, boolean paramBoolean)
    {
        putBoolean(paramContext, KEY_BANNED, paramBoolean);
    }

    public static boolean isAdsTrackingEnabled(Context paramContext)
    {
        return getBoolean(paramContext, KEY_IS_ADS_TRACKING_ENABLES, false);
    }

    public static void setAdsTrackingEnabled(Context paramContext, boolean paramBoolean)
    {
        putBoolean(paramContext, KEY_IS_ADS_TRACKING_ENABLES, paramBoolean);
    }

    public static boolean isLoggedIn(Context paramContext)
    {
        return getBoolean(paramContext, KEY_LOGGED_IN, false);
    }

    public static void setLoggedIn(Context paramContext, boolean paramBoolean)
    {
        putBoolean(paramContext, KEY_LOGGED_IN, paramBoolean);
    }

    public static void setAuthToken(Context paramContext, String paramString)
    {
        putString(paramContext, KEY_AUTH_TOKEN, paramString);
    }

    public static String getDeviceId(Context paramContext)
    {
        return getString(paramContext, KEY_DEVICE_ID, "");
    }

    public static String getGoogleAdsId(Context paramContext)
    {
        return getString(paramContext, KEY_GOOGLE_ADS_ID, "");
    }

    public static void setGoogleAdsId(Context paramContext, String paramString)
    {
        putString(paramContext, KEY_GOOGLE_ADS_ID, paramString);
    }

    public static String getAuthToken(Context paramContext)
    {
        return getString(paramContext, KEY_AUTH_TOKEN, "");
    }

    public static boolean hasLastTimeOpenApp(Context paramContext)
    {
        return contains(paramContext, KEY_LAST_TIME_OPEN_APP);
    }

    public static void setLastTimeOpenApp(Context paramContext, long paramLong) {
        putLong(paramContext, KEY_LAST_TIME_OPEN_APP, paramLong);
    }

    public static void setInappUpdateConfig(Context paramContext, String paramString) {
        putString(paramContext, KEY_INAPP_UPDATE_CONFIG, paramString);
    }

    public static String getInappUpdateConfig(Context paramContext)
    {
        return getString(paramContext, KEY_INAPP_UPDATE_CONFIG, "");
    }

    public static int getMinAge(Context paramContext)
    {
        return getInt(paramContext, KEY_MIN_AGE, 13);
    }

    public static void setMinAge(Context paramContext, int paramInt)
    {
        putInt(paramContext, KEY_MIN_AGE, paramInt);
    }

    public static int getMaxAge(Context paramContext)
    {
        return getInt(paramContext, KEY_MAX_AGE, 99);
    }

    public static void setMaxAge(Context paramContext, int paramInt)
    {
        putInt(paramContext, KEY_MAX_AGE, paramInt);
    }

    public static void setRemindInfoDontAskEnabled(Context paramContext, boolean paramBoolean)
    {
        putBoolean(paramContext, REMIND_INFO_DONT_ASK_ENABLED, paramBoolean);
    }

    public static boolean isRemindInfoDontAskEnabled(Context paramContext)
    {
        return getBoolean(paramContext, REMIND_INFO_DONT_ASK_ENABLED, false);
    }

    public static long getRequireAboutTime(Context paramContext)
    {
        return getLong(paramContext, KEY_REQUIRE_ABOUT_TIME, 0L);
    }

    public static void setRequireAboutTime(Context paramContext, long paramLong)
    {
        putLong(paramContext, KEY_REQUIRE_ABOUT_TIME, paramLong);
    }

    public static int getRequireAboutCount(Context paramContext)
    {
        return getInt(paramContext, KEY_REQUIRE_ABOUT_COUNT, 0);
    }

    public static void setRequireAboutCount(Context paramContext, int paramInt)
    {
        putInt(paramContext, KEY_REQUIRE_ABOUT_COUNT, paramInt);
    }

    public static long getRequireOccupationTime(Context paramContext)
    {
        return getLong(paramContext, KEY_REQUIRE_OCCUPATION_TIME, 0L);
    }

    public static void setRequireOccupationTime(Context paramContext, long paramLong)
    {
        putLong(paramContext, KEY_REQUIRE_OCCUPATION_TIME, paramLong);
    }

    public static int getRequireOccupationCount(Context paramContext)
    {
        return getInt(paramContext, KEY_REQUIRE_OCCUPATION_COUNT, 0);
    }

    public static void setRequireOccupationCount(Context paramContext, int paramInt)
    {
        putInt(paramContext, KEY_REQUIRE_OCCUPATION_COUNT, paramInt);
    }

    public static long getRequireEducationTime(Context paramContext)
    {
        return getLong(paramContext, KEY_REQUIRE_EDUCATION_TIME, 0L);
    }

    public static void setRequireEducationTime(Context paramContext, long paramLong)
    {
        putLong(paramContext, KEY_REQUIRE_EDUCATION_TIME, paramLong);
    }

    public static int getRequireEducationCount(Context paramContext)
    {
        return getInt(paramContext, KEY_REQUIRE_EDUCATION_COUNT, 0);
    }

    public static void setRequireEducationCount(Context paramContext, int paramInt)
    {
        putInt(paramContext, KEY_REQUIRE_EDUCATION_COUNT, paramInt);
    }

    public static long getRequireEmailTime(Context paramContext)
    {
        return getLong(paramContext, KEY_REQUIRE_EMAIL_TIME, 0L);
    }

    public static void setRequireEmailTime(Context paramContext, long paramLong)
    {
        putLong(paramContext, KEY_REQUIRE_EMAIL_TIME, paramLong);
    }

    public static int getRequireEmailCount(Context paramContext)
    {
        return getInt(paramContext, KEY_REQUIRE_EMAIL_COUNT, 0);
    }

    public static void setRequireEmailCount(Context paramContext, int paramInt)
    {
        putInt(paramContext, KEY_REQUIRE_EMAIL_COUNT, paramInt);
    }

    public static long getLuckySpinNotificationCancelTime(Context paramContext)
    {
        return getLong(paramContext, LUCKY_SPIN_NOTIFICATION_CANCEL_TIME, 0L);
    }

    public static void setLuckySpinNotificationCancelTime(Context paramContext, long nextNotifyTime)
    {
        putLong(paramContext, LUCKY_SPIN_NOTIFICATION_CANCEL_TIME, nextNotifyTime);
    }

    public static int getLuckySpinCurrentPosition(Context paramContext)
    {
        return getInt(paramContext, LUCKY_SPIN_CURRENT_POSITION, 0);
    }

    public static void setLuckySpinCurrentPosition(Context paramContext, int paramInt)
    {
        putInt(paramContext, LUCKY_SPIN_CURRENT_POSITION, paramInt);
    }

    public static long getNotificationCount(Context context)
    {
        return getLong(context, NOTIFICATION_COUNT, 0L);
    }

    public static void setNotificationCount(Context context, long paramLong)
    {
        putLong(context, NOTIFICATION_COUNT, paramLong);
    }

    public static boolean isTier2(Context context) {
        return getBoolean(context, KEY_IS_TIER2, false);
    }

    public static String getRandomRewardStatus(Context paramContext)
    {
        return getString(paramContext, RANDOM_REWARD_STATUS, "");
    }

    public static String getActualCountryCode(Context paramContext) {
        return getString(paramContext, KEY_ACTUAL_COUNTRY_CODE, "");
    }

    public static void setActualCountryCode(Context paramContext, String paramString) {
        putString(paramContext, KEY_ACTUAL_COUNTRY_CODE, paramString);
    }

    public static void setRandomRewardStatus(Context paramContext, String paramString)
    {
        putString(paramContext, RANDOM_REWARD_STATUS, paramString);
    }

    public static void setTier2(Context context, boolean paramBoolean) {
        putBoolean(context, KEY_IS_TIER2, paramBoolean);
    }

    public static void saveCurrencyInfo(Context adInfoId, String currencyTxt, String currencyCode, String countryCode) {
        putString(adInfoId, KEY_GGPLAY_CURRENCY, currencyTxt);
        putString(adInfoId, KEY_CURRENCY_COUNTRY_CODE, currencyCode);
        putString(adInfoId, KEY_NETWORK_COUNTRY_CODE, countryCode);
    }

    public static void reportTransaction() {
        Context context = TwineApplication.getInstance();
        if (AppPreferences.isTier2(context)) {
            String currencyTxt = getString(context, KEY_GGPLAY_CURRENCY, "");
            String currencyCode = getString(context, KEY_CURRENCY_COUNTRY_CODE, "");
            String networkCode = getString(context, KEY_NETWORK_COUNTRY_CODE, "");
            String actualCountryCode = getString(context, KEY_ACTUAL_COUNTRY_CODE, "");
            new TransactionLog(currencyTxt, currencyCode, networkCode, actualCountryCode).log();
        }
    }

    public static long getUpdatedLocationTime(Context paramContext)
    {
        return getLong(paramContext, KEY_UPDATED_LOCATION_TIME, 0L);
    }

    public static void setUpdatedLocationTime(Context paramContext, long paramLong)
    {
        putLong(paramContext, KEY_UPDATED_LOCATION_TIME, paramLong);
    }

    public static void setManualLocation(Context paramContext, ManualLocation paramManualLocation)
    {
        putString(paramContext, KEY_MANUAL_LOCATION, LocationSerializer.serialize(paramManualLocation));
    }
}
