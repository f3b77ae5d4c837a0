/*
 * Hosts one of several single-purpose selection screens as a fragment and returns the user's
 * choice to the caller as an activity result. The int under EXTRA_TYPE picks the fragment in
 * initViews, and the matching CURRENT extra seeds its initial selection. Each fragment goes into
 * R.id.layoutContent, so exactly one is found there later. When the user presses back,
 * saveSelectionResult reads the fragment's boolean flags and maps selected indexes onto the
 * logged-in user's ChannelSettings lists or the language codes. It puts the values under the NEW
 * extras with the same type, and sets RESULT_OK before the activity finishes.
 */
package com.mingle.twine.activities;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Slide;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.mingle.dateinasia.R;
import com.mingle.twine.databinding.ItemsSelectionBinding;
import com.mingle.twine.fragments.CountriesFragment;
import com.mingle.twine.fragments.DistanceFragment;
import com.mingle.twine.fragments.EthnicityFragment;
import com.mingle.twine.fragments.GenderFragment;
import com.mingle.twine.fragments.LookingForGenderFragment;
import com.mingle.twine.fragments.ReligionFragment;
import com.mingle.twine.fragments.SpeakLanguagesFragment;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;
import com.mingle.twine.preferences.UserSession;
import com.mingle.twine.utils.LanguageManager;

import java.util.ArrayList;
import java.util.List;

public class ItemsSelectionActivity extends BaseActivity {
    /**
     * Each key is the fixed prefix, the class's full name and a suffix joined together. EXTRA_TYPE
     * both chooses the screen on entry and is echoed back in the result intent so the caller can
     * tell which value changed.
     */
    public static final String EXTRA_TYPE = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_TYPE";
    public static final String EXTRA_ALLOW_SELECT_ALL = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_ALLOW_SELECT_ALL";

    /**
     * CURRENT keys carry the value the caller already holds, used only to preselect a row in the
     * shown fragment.
     */
    public static final String EXTRA_CURRENT_GENDER = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_CURRENT_GENDER";
    public static final String EXTRA_CURRENT_RELIGION = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_CURRENT_RELIGION";
    public static final String EXTRA_CURRENT_RELIGION_SERIOUSNESS = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_CURRENT_RELIGION_SERIOUSNESS";
    public static final String EXTRA_CURRENT_LOOKING_FOR_GENDER = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_CURRENT_LOOKING_FOR_GENDER";
    public static final String EXTRA_CURRENT_LOOKING_FOR_DISTANCE = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_CURRENT_LOOKING_FOR_DISTANCE";
    public static final String EXTRA_CURRENT_LOOKING_FOR_COUNTRIES = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_CURRENT_LOOKING_FOR_COUNTRIES";
    public static final String EXTRA_CURRENT_ETHNICITY = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_CURRENT_ETHNICITY";
    public static final String EXTRA_CURRENT_USER_SPEAK_LANGUAGES = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_CURRENT_USER_SPEAK_LANGUAGES";

    /**
     * NEW keys carry the chosen value back in the result intent built by saveSelectionResult.
     */
    public static final String EXTRA_NEW_GENDER = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_NEW_GENDER";
    public static final String EXTRA_NEW_RELIGION = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_NEW_RELIGION";
    public static final String EXTRA_NEW_RELIGION_SERIOUSNESS = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_NEW_RELIGION_SERIOUSNESS";
    public static final String EXTRA_NEW_LOOKING_FOR_GENDER = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_NEW_LOOKING_FOR_GENDER";
    public static final String EXTRA_NEW_LOOKING_FOR_DISTANCE = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_NEW_LOOKING_FOR_DISTANCE";
    public static final String EXTRA_NEW_LOOKING_FOR_COUNTRIES = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_NEW_LOOKING_FOR_COUNTRIES";
    public static final String EXTRA_NEW_ETHNICITY = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_NEW_ETHNICITY";
    public static final String EXTRA_NEW_USER_SPEAK_LANGUAGES = "com.mingle.dateinasia" + ItemsSelectionActivity.class
            .getName() + "KEY_NEW_USER_SPEAK_LANGUAGES";
    private ItemsSelectionBinding binding;
    /**
     * Read from EXTRA_TYPE in initViews and written back into the result intent, so the caller
     * gets the same number it sent.
     */
    private int selectionType;

    /**
     * Builds the result from whichever fragment is shown. Each flag array is matched by index to a
     * ChannelSettings list, so flag i must describe element i of that list. When no branch calls
     * setResult, the activity keeps Android's default RESULT_CANCELED.
     */
    private void saveSelectionResult() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        User user = UserSession.getInstance().getUser();
        // Without a fragment or the session user's channel settings there is nothing to map
        // indexes against, so no result is set.
        if (fragment == null || user == null || user.getChannelSettings() == null) return;


        Intent intent = new Intent();
        intent.putExtra(EXTRA_TYPE, selectionType);
        ChannelSettings channelSettings = user.getChannelSettings();


        // Only the first set flag is used; for example, flags {false, true, false} return
        // getGenders().get(1).
        if (fragment instanceof GenderFragment) {

            boolean[] items = ((GenderFragment) fragment).getSelectedItems();
            for (int i = 0; i < items.length; i++) {
                if (items[i] && channelSettings != null) {
                    intent.putExtra(EXTRA_NEW_GENDER, channelSettings.getGenders().get(i));
                    setResult(RESULT_OK, intent);
                    return;
                }
            }

        } else if (fragment instanceof ReligionFragment) {
            ReligionFragment religionFragment = (ReligionFragment) fragment;
            boolean[] items = religionFragment.getSelectedItems();
            for (int i = 0; i < items.length; i++) {
                // The religion loop uses break rather than return, so the seriousness flags are
                // still read. A religion chosen with no seriousness still yields RESULT_OK
                // carrying only EXTRA_NEW_RELIGION.
                if (items[i]) {
                    intent.putExtra(EXTRA_NEW_RELIGION, channelSettings.getReligions().get(i)
                            .getValue());
                    setResult(RESULT_OK, intent);
                    break;
                }
            }
            items = religionFragment.getSelectedSeriousness();
            for (int i = 0; i < items.length; i++) {
                if (items[i]) {
                    intent.putExtra(EXTRA_NEW_RELIGION_SERIOUSNESS, channelSettings.getReligionSeriousness().get(i)
                            .getValue());
                    setResult(RESULT_OK, intent);
                    return;
                }
            }

        } else if (fragment instanceof LookingForGenderFragment) {

            boolean[] items = ((LookingForGenderFragment) fragment).getSelectedItems();
            for (int i = 0; i < items.length; i++) {
                if (items[i] && channelSettings != null) {
                    intent.putExtra(EXTRA_NEW_LOOKING_FOR_GENDER, channelSettings.getLookingForGenders().get(i));
                    setResult(RESULT_OK, intent);
                    return;
                }
            }

        } else if (fragment instanceof DistanceFragment) {

            boolean[] items = ((DistanceFragment) fragment).getSelectedItems();
            // The last flag has no matching entry in getDistances(), and when set it returns a
            // null distance. Otherwise flags 0 to length-2 map to getDistances() by index. This
            // line indexes length-1, so an empty flag array would throw here.
            if (items[items.length - 1]) {
                intent.putExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE, (String) null);
                setResult(RESULT_OK, intent);
            } else {
                for (int i = 0; i < items.length - 1; i++) {
                    if (items[i]) {
                        intent.putExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE, channelSettings
                                .getDistances().get(i));
                        setResult(RESULT_OK, intent);
                        return;
                    }
                }
            }

        } else if (fragment instanceof CountriesFragment) {
            boolean[] items = ((CountriesFragment) fragment).getSelectedItems();
            ArrayList<String> selectedCountries = new ArrayList<>();

            // When the caller did not pass EXTRA_ALLOW_SELECT_ALL, the last flag is not a country.
            // Countries are collected only while that last flag is set, and the last flag itself
            // is skipped. With the extra present, every flag maps straight onto getCountries().
            if (getIntent() != null && !getIntent().hasExtra(EXTRA_ALLOW_SELECT_ALL)) {
                if (items[items.length - 1]) {
                    for (int i = 0; i < items.length - 1; i++) {
                        if (items[i]) {
                            selectedCountries.add(channelSettings.getCountries().get(i));
                        }
                    }
                }
            } else if (items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    if (items[i]) {
                        selectedCountries.add(channelSettings.getCountries().get(i));
                    }
                }
            }
            // Unlike the single-choice branches, countries always produce RESULT_OK, even with an
            // empty list.
            intent.putExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES, selectedCountries);
            setResult(RESULT_OK, intent);

        } else if (fragment instanceof EthnicityFragment) {
            boolean[] items = ((EthnicityFragment) fragment).getSelectedItems();
            List<AvailableItem> list = channelSettings
                    .getEthnicities();
            // The first selected ethnicity's getValue() is returned, not the AvailableItem itself.
            for (int i = 0; i < items.length; i++) {
                if (items[i]) {
                    intent.putExtra(EXTRA_NEW_ETHNICITY, list.get(i)
                            .getValue());
                    setResult(RESULT_OK, intent);
                    return;
                }
            }
        } else if (fragment instanceof SpeakLanguagesFragment) {
            boolean[] items = ((SpeakLanguagesFragment) fragment).getSelectedItems();
            // Flags are matched by index against getLanguageCodes(), so the fragment's rows
            // must follow the same order.
            String[] languages = LanguageManager.getLanguageCodes();

            ArrayList<String> selectedLanguages = new ArrayList<>();

            // Every set flag adds its code, so a multi-selection such as flags {true, false, true}
            // returns codes 0 and 2. An empty list is still returned with RESULT_OK.
            for (int i = 0; i < items.length; i++) {
                if (items[i]) {
                    selectedLanguages.add(languages[i]);
                }
            }
            intent.putExtra(EXTRA_NEW_USER_SPEAK_LANGUAGES, selectedLanguages);
            setResult(RESULT_OK, intent);
        }

    }

    private void setupToolbar() {
        // The bound toolbar becomes the action bar. Its own title is hidden, so the screen title
        // comes from the layout's tvTitle via setToolbarTitle.
        setSupportActionBar(binding.layoutToolbar.toolbar);

        // Get the support action bar
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void setupEnterTransition() {
        // Slide enter transitions need API 21; on older devices the window opens with its default
        // animation. The slide lasts 1000 ms.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide();
            slide.setDuration(1000);
            getWindow().setEnterTransition(slide);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The binding must exist before setupToolbar and before any fragment is placed into
        // R.id.layoutContent.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_items_selection);
        setupToolbar();
        setupEnterTransition();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt yields 0 for a missing key, so an intent without EXTRA_TYPE opens the
            // gender screen. A value with no branch leaves the content area empty.
            selectionType = extras.getInt(EXTRA_TYPE);
            if (selectionType == 0) {
                showGenderFragment(extras.getString(EXTRA_CURRENT_GENDER));
            } else if (selectionType == 1) {
                showReligionFragment(extras.getString(EXTRA_CURRENT_RELIGION), extras
                        .getString(EXTRA_CURRENT_RELIGION_SERIOUSNESS));
            } else if (selectionType == 2) {
                showLookingForGenderFragment(extras.getString(EXTRA_CURRENT_LOOKING_FOR_GENDER));
            } else if (selectionType == 4) {
                // The current distance is read with getInt, so a missing value arrives as 0 and is
                // boxed into the Integer parameter.
                showDistanceFragment(extras.getInt(EXTRA_CURRENT_LOOKING_FOR_DISTANCE));
            } else if (selectionType == 5) {
                showCountriesFragment(extras.getStringArrayList(EXTRA_CURRENT_LOOKING_FOR_COUNTRIES));
            } else if (selectionType == 6) {
                showEthnicityFragment(extras.getString(EXTRA_CURRENT_ETHNICITY));
            } else if (selectionType == 7) {
                showSpeakLanguagesFragment(extras.getStringArrayList(EXTRA_CURRENT_USER_SPEAK_LANGUAGES));
            }
        }


    }

    /**
     * Each show method replaces whatever fragment sits in R.id.layoutContent.
     * commitAllowingStateLoss lets the commit run even after state has been saved, at the cost of
     * that change not being restored.
     */
    public void showDistanceFragment(Integer selectedDistance) {
        DistanceFragment fragment = DistanceFragment.newInstance(selectedDistance);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, fragment).commitAllowingStateLoss();
    }

    public void showReligionFragment(String selectedReligion, String selectedSerious) {
        ReligionFragment fragment = ReligionFragment.newInstance(selectedReligion, selectedSerious);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, fragment).commitAllowingStateLoss();
    }

    public void showGenderFragment(String selectedGender) {
        GenderFragment fragment = GenderFragment.newInstance(selectedGender);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, fragment).commitAllowingStateLoss();
    }

    /**
     * Sets the custom title view, since the action bar's built-in title is turned off in
     * setupToolbar.
     */
    public void setToolbarTitle(String title) {
        binding.layoutToolbar.tvTitle.setText(title);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        saveSelectionResult();
        super.onBackPressed();
    }

    public void showCountriesFragment(ArrayList<String> selectedCountryList) {
        CountriesFragment fragment = CountriesFragment.newInstance(selectedCountryList);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, fragment).commitAllowingStateLoss();

    }

    public void showLookingForGenderFragment(String selectedGender) {
        LookingForGenderFragment fragment = LookingForGenderFragment.newInstance(selectedGender);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, fragment).commitAllowingStateLoss();
    }

    public void showEthnicityFragment(String selectedEthnicity) {
        EthnicityFragment fragment = EthnicityFragment.newInstance(selectedEthnicity);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, fragment).commitAllowingStateLoss();
    }

    public void showSpeakLanguagesFragment(ArrayList<String> languages) {
        SpeakLanguagesFragment fragment = SpeakLanguagesFragment.newInstance(languages);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, fragment).commitAllowingStateLoss();
    }
}
