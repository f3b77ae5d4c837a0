/*
 * Walks a new user through sign-up screens and registers the account with the server. initViews
 * reads the login type and any prefilled profile data from the intent, then loadOnboardingData
 * fetches the onboarding options if none are cached and calls itself again once they are stored.
 * That second pass builds the gender and looking-for selection arrays and shows the email screen
 * or the social screen. The fragments read and write this shared state through the public getters,
 * setters and select methods, and move forward by calling navigateBack. navigateBack either shows
 * the location screen or calls submitRegister, which builds the request, posts it, and on success
 * saves the session and opens the main screen.
 */
package com.mingle.twine.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mingle.dateinasia.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.databinding.SignUpInfoBinding;
import com.mingle.twine.fragments.EmailSignUpFragment;
import com.mingle.twine.fragments.GenderFragment;
import com.mingle.twine.fragments.LocationFragment;
import com.mingle.twine.fragments.LookingForGenderFragment;
import com.mingle.twine.fragments.SocialLoginFragment;
import com.mingle.twine.models.OnBoarding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.models.requests.TwineLocation;
import com.mingle.twine.preferences.AppPreferences;
import com.mingle.twine.preferences.TwineApi;
import com.mingle.twine.preferences.UserSession;
import com.mingle.twine.utils.Analytics;
import com.mingle.twine.utils.AppManager;
import com.mingle.twine.utils.DialogUtils;
import com.mingle.twine.utils.LanguageManager;
import com.mingle.twine.utils.LoadingHelper;
import com.mingle.twine.utils.PermissionHelper;
import com.mingle.twine.utils.RxCallbacks;
import com.mingle.twine.utils.SessionStore;

import lib.core.android.utils.KeyboardUtils;
import lib.core.android.utils.LocationUtils;
import shared.core.common.util.ErrorLogger;
import shared.core.common.util.PreferenceHelper;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;
import retrofit2.Response;

public class SignUpInfoActivity extends BaseActivity {
    private LocationFragment locationFragment;

    /**
     * Set in loadOnboardingData: true when the intent supplied a non-empty gender, which the
     * fragments can read through isGenderPreset.
     */
    private boolean genderPreset;
    /**
     * -1 means no age was supplied; the intent extras use the same default.
     */
    private int age = -1;
    private String name = "";
    private String email = "";
    private String gender = "";
    private String password = "";

    private int minAge;
    private int maxAge;

    /**
     * Login type codes: 0 email, 1 SMS phone number, 2 Facebook, 3 Google. They select which
     * extras are read here and which credential buildRegisterRequest attaches.
     */
    private int loginType = 0;

    private String loginMethod = "";
    /**
     * Guards showMainFragment so the sign-up start event is tracked at most once per activity
     * instance, even if the social screen is shown again.
     */
    private boolean loginTracked = false;
    private String googleId;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        SignUpInfoBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_signup_info);

        // Read once here and used by getInvalidAgeMessage and the age getters; later preference
        // updates do not reach these fields.
        minAge = AppPreferences.getMinAge(getApplicationContext());
        maxAge = AppPreferences.getMaxAge(getApplicationContext());

        // With no extras, loginType stays 0 but loginMethod stays empty, because
        // getLoginMethodName runs only inside this branch.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            loginType = extras.getInt("com.mingle.dateinasia.KEY_LOGIN_TYPE", 0);
            if (loginType == 2) {
                name = extras.getString("com.mingle.dateinasia.KEY_FB_USER_NAME", "");
                email = extras.getString("com.mingle.dateinasia.KEY_FB_USER_EMAIL", "");
                gender = extras.getString("com.mingle.dateinasia.KEY_FB_GENDER", "");
                age = extras.getInt("com.mingle.dateinasia.KEY_FB_USER_AGE", -1);
                facebookToken = extras.getString("com.mingle.dateinasia.KEY_FB_TOKEN", "");
                facebookId = extras.getString("com.mingle.dateinasia.KEY_FB_ID", "");
            } else if (loginType == 1) {
                phoneNumber = extras.getString("com.mingle.dateinasia.KEY_SMS_PHONE_NUMBER", "");
                extras.getString("com.mingle.dateinasia.KEY_SMS_CALLING_COUNTRY_NUMBER", "");
            } else if (loginType == 3) {
                name = extras.getString("com.mingle.dateinasia.KEY_GG_USER_NAME", "");
                email = extras.getString("com.mingle.dateinasia.KEY_GG_USER_EMAIL", "");
                gender = extras.getString("com.mingle.dateinasia.KEY_GG_GENDER", "");
                age = extras.getInt("com.mingle.dateinasia.KEY_GG_USER_AGE", -1);
                // Unlike the Facebook fields, these reads have no default, so googleToken and
                // googleId are null when the extras are missing.
                googleToken = extras.getString("com.mingle.dateinasia.KEY_GG_TOKEN");
                googleId = extras.getString("com.mingle.dateinasia.KEY_GG_ID");
            }

            loginMethod = getLoginMethodName(loginType);

        }
        // Runs whether or not extras were present, because every screen depends on the onboarding
        // options.
        loadOnboardingData();
    }

    protected boolean[] genderSelected;
    protected boolean[] seekingSelected;
    private ArrayList<String> genderOptions;
    private ArrayList<String> seekingOptions;
    private EmailSignUpFragment emailFragment;

    private SocialLoginFragment socialLoginFragment;
    private String facebookId = "";
    private String facebookToken = "";
    private String googleToken = "";

    private String phoneNumber = "";
    private TwineLocation location;

    @Override
    protected void onUserReady() {
        // Proceeds only when the session already holds a user. It binds the user, prepares
        // AppManager, sends any pending invite, then opens the main screen.
        User user = UserSession.getInstance().getUser();
        if (user != null) {
            bindUser(user);

            AppManager.getInstance().setUser(user);
            AppManager.getInstance().attachActivity(this);
            AppManager.getInstance().init(this);
            AppManager.getInstance().fetchConfigs();
            AppManager.getInstance().fetchProducts();

            // The invitee id waits in preferences until processInvitee gets a completed server
            // call and clears it, so it is not sent twice.
            String inviteeId = PreferenceHelper.getString(getApplicationContext(), "KEY_BRANCH_IO_INVITEE_ID", null);
            processInvitee(inviteeId);

            ((TwineApplication) getApplication()).onUserLoggedIn();
            openMainScreen(true);
        }
    }

    public String getInvalidAgeMessage() {
        // Locale.US keeps the numbers in ASCII digits whatever the device language, e.g. a min of
        // 18 and a max of 80 are put into the string template as 18 and 80.
        return String.format(Locale.US, getString(R.string.tw_setting_invalid_user_age), minAge, maxAge);
    }

    private void loadOnboardingData() {
        OnBoarding onBoarding = AppManager.getInstance().getOnBoarding();
        // First pass with nothing cached: fetch the options, and let onOnboardingLoaded cache them
        // and call this method again to take the else branch. On failure the dialog either retries
        // this method or closes the activity.
        if (onBoarding == null) {
            Base base = new Base(getApplicationContext());
            Map<String, Object> parameters = base.getParams();
            parameters.put("app_name", "dateinasia");
            parameters.put("support_login_email", true);
            // Loading is shown on subscribe, and doOnEvent hides it on both success and error.
            addDisposable(TwineApi.getInstance()
                    .getOnBoarding(parameters)
                    .doOnSubscribe(disposable -> showLoading(false))
                    .doOnEvent((result, throwable) -> hideLoading())
                    .subscribe(this::onOnboardingLoaded, throwable -> DialogUtils.showConfirmDialog(this,
                            getString(R.string.tw_error), getString(R.string.tw_confirm_retry),
                            v -> loadOnboardingData(), v -> finish())));
        } else {
            genderOptions = onBoarding.getGenders();
            seekingOptions = onBoarding.getLookingFor();

            // Example: options ["Male","Female"] with a preset gender of "female" mark index 1 and
            // normalise gender to "Female". A preset that matches no option leaves every entry
            // false. An empty preset, or a list with a single option, selects index 0.
            genderSelected = new boolean[genderOptions.size()];

            genderPreset = !TextUtils.isEmpty(gender);
            if (genderPreset && genderOptions.size() > 1) {
                for (int i = 0; i < genderOptions.size(); i++) {
                    if (gender.equalsIgnoreCase(genderOptions.get(i))) {
                        genderSelected[i] = true;
                        gender = genderOptions.get(i);
                        break;
                    } else {
                        genderSelected[i] = false;
                    }
                }
            } else {
                Arrays.fill(genderSelected, false);
                genderSelected[0] = true;
                gender = genderOptions.get(0);
            }
            // Looking-for always starts with the first option selected.
            seekingSelected = new boolean[seekingOptions.size()];
            Arrays.fill(seekingSelected, false);
            seekingSelected[0] = true;

            // Location lookup starts early so a TwineLocation event can arrive before navigateBack
            // checks the location field.
            requestCurrentLocation();

            socialLoginFragment = new SocialLoginFragment();
            // Built here and reused by navigateBack, onRegisterSuccess and buildRegisterRequest,
            // which all dereference it. Those paths therefore need this branch to have run first.
            locationFragment = LocationFragment.newInstance(false);

            // A valid prefilled email, such as one from Facebook or Google, skips the email
            // screen. The first screen is never put on the back stack.
            if (isEmailValid()) {
                showMainFragment(false);
            } else {
                showEmailFragment();
            }
        }
    }

    private boolean isEmailValid() {
        return LoadingHelper.isValidEmail(email);
    }

    private void showEmailFragment() {
        // Created lazily and reused, so any text already typed survives if the email screen is
        // shown again.
        if (emailFragment == null) {
            emailFragment = new EmailSignUpFragment();
        }
        replaceFragment(emailFragment, false);
    }

    /**
     * The age range arrives as two comma-separated integers, e.g. "18,80" stores min 18 and max
     * 80. Any other shape is ignored, and a parse failure is only logged. Only the stored
     * preferences change. The minAge and maxAge fields keep the values read in initViews.
     */
    private void onOnboardingLoaded(@NonNull OnBoarding onBoarding) {
        if (onBoarding.getAgeRange() != null && !TextUtils.isEmpty(onBoarding.getAgeRange())) {
            String[] ages = onBoarding.getAgeRange().split(",");
            if (ages.length == 2) {
                try {
                    int from = Integer.parseInt(ages[0]);
                    int to = Integer.parseInt(ages[1]);
                    AppPreferences.setMinAge(getApplicationContext(), from);
                    AppPreferences.setMaxAge(getApplicationContext(), to);
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                }
            }
        }
        AppManager.getInstance().setOnBoarding(onBoarding);
        loadOnboardingData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request 3001 retries the location lookup; every other request code
        // goes to the base class.
        if (requestCode == 3001) {
            if (resultCode == RESULT_OK) {
                requestCurrentLocation();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Before the screen is popped, the selections from a gender or looking-for screen are
        // copied into the shared arrays, so the choices are kept after the user leaves that
        // screen.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        if (f != null) {
            if (f instanceof GenderFragment) {
                boolean[] genders = ((GenderFragment) f).getSelectedItems();
                System.arraycopy(genders, 0, genderSelected, 0, genderSelected.length);
            } else if (f instanceof LookingForGenderFragment) {
                boolean[] genders = ((LookingForGenderFragment) f).getSelectedItems();
                System.arraycopy(genders, 0, seekingSelected, 0, seekingSelected.length);
            }
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TwineLocation twineLocation) {
        // Delivered by the event bus on the main thread. A non-null location lets navigateBack
        // skip the location screen.
        location = twineLocation;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionHelper.REQUEST_LOCATION) {
            // If permission is granted but location services are off, it asks again through
            // showPermissionRequest. A denial or an empty result does nothing.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!LocationUtils.isLocationEnabled(this)) {
                    showPermissionRequest();
                } else {
                    requestCurrentLocation();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public int getLoginType() {
        return loginType;
    }

    @Override
    protected void showPermissionRequest() {
        PermissionHelper.getInstance().requestLocationPermission(this);
    }

    public String getSelectedGender() {
        // Returns the first selected option, or "" when the arrays are not built yet or nothing is
        // selected, such as after an unmatched preset gender.
        if (genderSelected != null) {
            for (int i = 0; i < genderSelected.length; i++) {
                if (genderSelected[i]) {
                    return genderOptions.get(i);
                }
            }
        }

        return "";
    }

    public String getSelectedSeeking() {
        if (seekingSelected != null) {
            for (int i = 0; i < seekingSelected.length; i++) {
                if (seekingSelected[i]) {
                    return seekingOptions.get(i);
                }
            }
        }

        return "";
    }

    public boolean[] getGenderSelected() {
        return genderSelected;
    }

    public boolean[] getSeekingSelected() {
        return seekingSelected;
    }

    public void selectGender(int position) {
        // Positions at or beyond the array length are ignored, as are all calls made before
        // onboarding has built the array. A valid position leaves exactly one entry selected.
        if (genderSelected != null && genderSelected.length > position) {
            Arrays.fill(genderSelected, false);
            genderSelected[position] = true;
        }
    }

    public void selectSeeking(int position) {
        if (seekingSelected != null && seekingSelected.length > position) {
            Arrays.fill(seekingSelected, false);
            seekingSelected[position] = true;
        }
    }

    public int getMinAge() {
        return minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isGenderPreset() {
        return genderPreset;
    }

    private void handleError(Throwable throwable) {
        // An HTTP error with a parsable body shows the server's message. An empty parse result, or
        // any error that is not an HTTP error, falls back to the retry dialog.
        if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
            Response response = e.response();
            if (response != null && response.errorBody() != null) {
                String errorMessage = TwineApplication.getInstance().getErrorHandler().parseError(response.errorBody());
                if (!TextUtils.isEmpty(errorMessage)) {
                    DialogUtils.showMessage(getActivityContext(), errorMessage, null);
                } else {
                    showErrorDialog();
                }
            }
        } else {
            showErrorDialog();
        }
    }

    private void showErrorDialog() {
        // Retry runs the whole registration again, rebuilding the request from the current state.
        DialogUtils.showConfirmDialog(this,
                getString(R.string.tw_error),
                getString(R.string.tw_confirm_retry),
                v -> submitRegister(),
                v -> finish());
    }

    private void onRegisterSuccess(@NonNull User user) {
        Analytics.AnalyticsTracker.trackSignUpSuccess(loginMethod);
        if (loginType == 3) {
            user.setGoogleId(googleId);
        }

        // The old token is read from AppPreferences before setAuthToken below overwrites it, so this
        // call must stay ahead of that line.
        SessionStore.updateToken(AppPreferences.getAuthToken(getApplicationContext()), user.getToken());
        // Registration is tracked only when the user has settings and tracking is enabled in them.
        if (user.getSettings() != null && user.getSettings().isTrackingEnabled()) {
            Analytics.AnalyticsTracker.trackRegistration(this, user, false, "YOUR_ANALYTICS_API_KEY");
        }
        user.setLanguage(LanguageManager.getLanguageCode(this));
        // The user is stored in memory, persisted, then announced to listeners, so every listener
        // sees the saved user.
        UserSession.getInstance().setUser(user);
        UserSession.getInstance().saveUser(user);
        UserSession.getInstance().notifyUserUpdated(user);
        AppPreferences.setLoggedIn(getApplicationContext(), true);
        AppPreferences.setAuthToken(getApplicationContext(), user.getToken());
        AppManager.getInstance().getUserCache().clear();
        refreshUserData();

        // location is non-null here because buildRegisterRequest fills it in before the request is
        // sent.
        PreferenceHelper.putString(this, "com.mingle.dateinasia.KEY_LOCATION_NAME", location.getLocationName());
        PreferenceHelper.putString(this, "com.mingle.dateinasia.KEY_COUNTRY_CODE", location.getCountryCode());

        // A manual location is kept only when the user picked one on the location screen.
        if (locationFragment.getSelectedLocation() != null) {
            AppPreferences.setManualLocation(this, locationFragment.getSelectedLocation());
        }

        startMainActivity();

        finishLoginActivities();
    }

    private Register buildRegisterRequest() {
        Register register = new Register(getApplicationContext());
        register.setName(name);
        register.setEmail(email);
        register.setAge(age);
        register.setPassword(password);

        // Only the credential for the current login type is attached. Email sign-up (type 0) sends
        // only the name, email, age and password set above.
        if (loginType == 2) {
            register.setFacebookToken(facebookToken);
            register.setFacebookId(facebookId);
        } else if (loginType == 1) {
            register.setPhoneNumber(phoneNumber);
        } else if (loginType == 3) {
            register.setGoogleToken(googleToken);
        }

        // The first selected gender is sent in lower case. If nothing is selected, no gender is
        // set.
        for (int i = 0; i < genderSelected.length; i++) {
            if (genderSelected[i]) {
                register.setGender(genderOptions.get(i).toLowerCase());
                break;
            }
        }

        for (int i = 0; i < seekingSelected.length; i++) {
            if (!seekingSelected[i]) continue;

            // Takes the value at the same index from the cached onboarding list, and falls back to
            // seekingOptions when that cache is missing or shorter.
            if (AppManager.getInstance().getOnBoarding() != null && AppManager.getInstance().getOnBoarding().getLookingFor() != null
                    && i < AppManager.getInstance().getOnBoarding().getLookingFor().size()) {
                register.setLookingFor(AppManager.getInstance().getOnBoarding().getLookingFor().get(i).toLowerCase());
            } else {
                register.setLookingFor(seekingOptions.get(i).toLowerCase());
            }
            break;
        }

        // With no location from the event bus, the request uses the location picked on the
        // location screen and stores its country code and name in preferences.
        if (location == null) {
            location = new TwineLocation(this, locationFragment.getSelectedLocation());
            PreferenceHelper.putString(this, "com.mingle.dateinasia.KEY_COUNTRY_CODE", location.getCountryCode());
            PreferenceHelper.putString(this, "com.mingle.dateinasia.KEY_LOCATION_NAME", location.getLocationName());
        }

        register.setLocationName(location.getLocationName());
        register.setLatitude(location.getLatitude());
        register.setLongitude(location.getLongitude());
        register.setState(location.getState());
        register.setRegion(location.getRegion());
        register.setCountryCode(location.getCountryCode());
        register.setCity(location.getCity());

        return register;
    }

    public void submitRegister() {
        // The request is built on an io thread and then posted. doOnSubscribe hides the keyboard
        // and shows loading, and doFinally hides it again after success, error or disposal.
        addDisposable(Single.fromCallable(this::buildRegisterRequest).subscribeOn(Schedulers.io()).flatMap(
                register -> TwineApi.getInstance().register(register, loginType))
                .doOnSubscribe(disposable -> {
                    if (getCurrentFocus() != null) {
                        KeyboardUtils.hideKeyboard(this);
                    }
                    showLoading(false);
                }).doFinally(this::hideLoading)
                .subscribe(this::onRegisterSuccess,
                        this::handleError));
    }

    public void showMainFragment(boolean addToBackStack) {
        // Before onboarding has loaded, socialLoginFragment is null. The screen is then not shown,
        // but the start event is still tracked.
        if (socialLoginFragment != null) {
            replaceFragment(socialLoginFragment, addToBackStack);
        }
        if (!loginTracked) {
            loginTracked = true;
            Analytics.AnalyticsTracker.trackSignUpStart(loginMethod);
        }
    }

    private void processInvitee(String inviteeId) {
        // Skips an empty id and the user's own id, so a user cannot register as their own invitee.
        if (!TextUtils.isEmpty(inviteeId)) {
            User user = UserSession.getInstance().getUser();
            //check self invitation
            if (user != null && !TextUtils.isEmpty(inviteeId)
                    && !String.valueOf(user.getId()).equalsIgnoreCase(inviteeId)) {
                Base base = new Base(getApplicationContext());
                Map<String, Object> parameters = base.getParams();
                parameters.put("invitee_id", inviteeId);
                TwineApi.getInstance()
                        .updateInvitee(user.getId(), parameters)
                        .subscribe(new RxCallbacks.CompletionCallback() {
                            @Override
                            public void onComplete() {
                                PreferenceHelper.putString(
                                        SignUpInfoActivity.this.getApplicationContext(),
                                        "KEY_BRANCH_IO_INVITEE_ID", null);
                            }
                        });
            }
        }
    }

    private void replaceFragment(@NonNull Fragment fragment, boolean addToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The four animations cover enter, exit, pop enter and pop exit, so back navigation
        // animates in reverse.
        ft.setCustomAnimations(R.anim.fragment_enter,
                R.anim.fragment_exit,
                R.anim.fragment_pop_enter,
                R.anim.fragment_pop_exit);
        ft.replace(R.id.layoutContent, fragment);
        if (addToBackStack) {
            ft.addToBackStack(SignUpInfoActivity.class.getName());
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws after state has been
        // saved, for example when the network callback lands while the activity is stopped.
        ft.commitAllowingStateLoss();
    }

    public ArrayList<String> getGenderOptions() {
        return genderOptions;
    }

    public ArrayList<String> getSeekingOptions() {
        return seekingOptions;
    }

    public void navigateBack() {
        // Moves the flow forward from the current screen. From the social screen it either asks
        // for a location or registers. From the location screen it registers only when
        // isLocationValid passes. On any other screen it does nothing.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        if (f == socialLoginFragment) {
            if (location == null) {
                // The slide transition is set only on API 21 and above, where
                // android.transition.Slide exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Slide slide = new Slide(Gravity.RIGHT);
                    locationFragment.setEnterTransition(slide);
                }
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.layoutContent, locationFragment)
                        .addToBackStack(SignUpInfoActivity.class.getName())
                        .commitAllowingStateLoss();

                if (getCurrentFocus() != null) {
                    KeyboardUtils.hideKeyboard(this);
                }
            } else {
                submitRegister();
            }
        } else if (f == locationFragment && locationFragment.isLocationValid()) {
            submitRegister();
        }
    }

    @NonNull
    private String getLoginMethodName(int loginType) {
        // SMS (type 1) and any unknown type map to an empty method name for analytics.
        if (loginType == 3) {
            return "google";
        } else if (loginType == 2) {
            return "facebook";
        } else if (loginType == 0) {
            return "email";
        }
        return "";
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
