/*
 * Chooses the UI language, persists its code and applies it to the Android locale configuration. A
 * fixed, insertion-ordered table maps each supported code to a LanguageInfo holding the code, the
 * string given to Locale and a display name. The chosen code lives in the preference store and in
 * a static field that caches it after the first read; storeLanguageCode updates both. When the
 * stored code matches no table entry, wrapContextLocale and applyLocale detect the device language
 * and store it. Detection tries a language-country key, then the language alone, then English.
 * Both methods then set the configuration locale and the process default locale.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import shared.core.common.util.PreferenceHelper;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class LanguageManager {

    private static final String KEY_LANGUAGE_CODE = "com.mingle.dateinasia.KEY_LANGUAGE_CODE";

    /**
     * Process-wide cache of the stored code; while it is null or empty, getStoredLanguageCode
     * rereads the preference store.
     */
    private static String currentLanguageCode;

    /**
     * LinkedHashMap keeps the order of these put calls, and getLanguageCodes returns the keys in
     * that order.
     */
    private static final Map<String, LanguageInfo> languages = new LinkedHashMap<String, LanguageInfo>() {
        {
            put("", new LanguageInfo("", "", "English"));
            put("", new LanguageInfo("", "", "Danske"));
            put("", new LanguageInfo("", "", "Deutsch"));
            put("", new LanguageInfo("", "", "Español"));
            put("", new LanguageInfo("", "", "Français"));
            put("", new LanguageInfo("", "", "Français (Canada)"));
            put("", new LanguageInfo("", "", "Indonesian"));
            put("", new LanguageInfo("", "", "Italiano"));
            put("", new LanguageInfo("", "", "Melayu"));
            put("", new LanguageInfo("", "", "Nederlands"));
            put("", new LanguageInfo("", "", "Norsk"));
            put("", new LanguageInfo("", "", "Português (Brasil)"));
            put("", new LanguageInfo("", "", "Português (Portugal)"));
            put("", new LanguageInfo("", "", "Suomi"));
            put("", new LanguageInfo("", "", "Svenska"));
            put("", new LanguageInfo("", "", "Tagalog"));
            put("", new LanguageInfo("", "", "Tiếng Việt"));

            put("", new LanguageInfo("", "", ""));
            put("", new LanguageInfo("", "", ""));
            put("", new LanguageInfo("", "", ""));

            put("", new LanguageInfo("", "", ""));

            put("", new LanguageInfo("", "", ""));
            put("", new LanguageInfo("", "", ""));

            put("", new LanguageInfo("", "", ""));
        }
    };

    /**
     * The code is normalized before the lookup, so any form normalizeLanguageCode rewrites finds
     * the entry it maps to; a code with no entry gets the fallback instead of a name.
     */
    public static String getLanguageName(String languageCode) {
        LanguageInfo language = languages.get(normalizeLanguageCode(languageCode));
        if (language != null) {
            return language.displayName;
        }

        return "";
    }

    private static void storeLanguageCode(Context context, String languageCode) {
        currentLanguageCode = languageCode;
        PreferenceHelper.putString(context, KEY_LANGUAGE_CODE, languageCode);
    }

    /**
     * A stored code wins and is normalized on the way out; otherwise the device language is
     * detected but, unlike in wrapContextLocale, not stored.
     */
    public static String getLanguageCode(Context context) {
        String code = getStoredLanguageCode(context);

        if (!TextUtils.isEmpty(code)) {

            return normalizeLanguageCode(code);
        }

        LanguageInfo lang = detectDeviceLanguage(context);

        return lang.code;
    }

    public static Context wrapContextLocale(Context base) {
        // The stored code is looked up as is, without normalizing; a code not in the table, or
        // none at all, triggers detection and overwrites the stored code.
        LanguageInfo language = languages.get(getStoredLanguageCode(base));
        if (language == null) {
            language = detectDeviceLanguage(base);
            storeLanguageCode(base, language.code);
        }

        Locale locale = new Locale(language.localeCode);
        Resources resources = base.getResources();

        if (resources != null) {
            Configuration configuration = resources.getConfiguration();

            // Changes the process default locale too, so locale-dependent formatting elsewhere
            // follows the chosen language.
            Locale.setDefault(locale);
            // From API 17 a new context carrying the updated configuration is returned, and
            // callers must use it instead of base; older versions update the existing Resources in
            // place and return base.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(locale);
                base = base.createConfigurationContext(configuration);
            } else {
                configuration.locale = locale;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }

        return base;
    }

    public static String[] getLanguageCodes() {
        return languages.keySet().toArray(new String[]{});
    }

    private static LanguageInfo detectDeviceLanguage(Context context) {
        Locale locale;
        // From API 24 the configuration holds a locale list and its first entry is used; earlier
        // versions have a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //noinspection AccessStaticViaInstance
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = context.getResources().getConfiguration().locale;
        }

        LanguageInfo lang = null;
        if (locale != null) {
            String deviceLang = normalizeLanguageCode(locale.getLanguage());
            String deviceCountry = locale.getCountry();

            // Language de with country AT gives the key de-AT, tried before de alone (assuming
            // normalization leaves de unchanged).
            StringBuilder key = new StringBuilder(deviceLang);
            if (!TextUtils.isEmpty(deviceCountry)) {
                key.append("-");
                key.append(deviceCountry);
            }

            lang = languages.get(key.toString());

            if (lang == null) {
                lang = languages.get(deviceLang);
            }
        }

        // English is the last resort when the locale is null or neither key is in the table.
        if (lang == null) {
            lang = languages.get(Locale.ENGLISH.getLanguage());
        }

        return lang;
    }

    /**
     * Sets the locale configuration to the given language and rebuilds the default
     * locale.
     *
     * @param configuration The configuration to be localized.
     * @param context       The context from which to get the persisted pref for the current language.
     * @return The localized configuration.
     */
    public static Configuration applyLocale(Context context, Configuration configuration) {
        // Same fallback as wrapContextLocale: an unmatched stored code is replaced by the detected
        // one and persisted before the configuration changes.
        LanguageInfo language = languages.get(getStoredLanguageCode(context));
        if (language == null) {
            language = detectDeviceLanguage(context);
            storeLanguageCode(context, language.code);
        }

        Locale locale = new Locale(language.localeCode);
        // Mutates the passed configuration, which is also the return value, and resets the process
        // default locale.
        Locale.setDefault(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            //noinspection deprecation
            configuration.locale = locale;
        }

        return configuration;
    }

    /**
     * Tries the code as given, then its normalized form; a code that matches neither is ignored
     * and the stored language stays as it was.
     */
    public static void setLanguage(Context context, String language) {
        if (languages.containsKey(language)) {
            storeLanguageCode(context, language);
        } else {
            language = normalizeLanguageCode(language);
            if (languages.containsKey(language)) {
                storeLanguageCode(context, language);
            }
        }
    }

    public static String normalizeLanguageCode(String code) {
        // Compares the code case-insensitively against fixed literals and one fixed prefix,
        // returning a replacement on the first match, otherwise the input unchanged. A null input
        // matches nothing, because equalsIgnoreCase(null) is false and the prefix test checks for
        // null first, so null comes back as null.
        if ("".equalsIgnoreCase(code)) {
            return "";
        }
        if ("".equalsIgnoreCase(code)) {
            return "";
        }
        if ("".equalsIgnoreCase(code)) {
            return "";
        }
        if ("".equalsIgnoreCase(code)) {
            return "";
        }

        if (code != null && code.startsWith("")) {
            return "";
        }

        if ("".equalsIgnoreCase(code)) {
            return "";
        }

        return code;
    }

    private static String getStoredLanguageCode(Context context) {
        // TextUtils.isEmpty covers null and empty, so while an empty code is stored every call
        // reads preferences again.
        if (TextUtils.isEmpty(currentLanguageCode)) {
            currentLanguageCode = PreferenceHelper.getString(context, KEY_LANGUAGE_CODE, "");
        }

        return currentLanguageCode;
    }

    /**
     * code is the table key form, localeCode is what new Locale receives, and displayName is what
     * getLanguageName returns.
     */
    private final static class LanguageInfo {
        String code;
        String localeCode;
        String displayName;

        LanguageInfo(String code, String localeCode, String displayName) {
            this.code = code;
            this.localeCode = localeCode;
            this.displayName = displayName;
        }
    }
}
