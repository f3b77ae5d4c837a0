/*
 * Drives SignUpInfoActivity through its fragment steps: email and password, then name and age, an
 * optional gender picker, then a place. It checks what the activity registers on the local server,
 * what it stores and which screen comes next. Helpers type into and click the views of whichever
 * fragment fills R.id.layoutContent, and they idle the main looper so fragment transactions and
 * posted work have run before the next step looks. Results are read from TestSupport.server's
 * stored user, from preferences and UserSession, from the latest alert dialog and from the next
 * started activity. The tests cover validation errors, server refusals, retries with the server
 * stopped and then restarted on the same port, social logins carried in intent extras, and a user
 * who is already saved.
 */
package com.mingle.twine.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mingle.dateinasia.R;
import com.mingle.twine.TestSupport;
import com.mingle.twine.fragments.EmailSignUpFragment;
import com.mingle.twine.fragments.GenderFragment;
import com.mingle.twine.fragments.LocationFragment;
import com.mingle.twine.fragments.SocialLoginFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.preferences.AppPreferences;
import com.mingle.twine.preferences.UserSession;
import com.mingle.twine.server.TwineServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URI;

import shared.core.common.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class SignUpInfoActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @Test
    public void newUserSignsUpWithEmail() {
        SignUpInfoActivity activity = start(new Intent());
        // Opening the screen has already fetched onboarding and stored its "18,80" age range over
        // the defaults 13 and 99.
        assertEquals(18, AppPreferences.getMinAge(app));
        assertEquals(80, AppPreferences.getMaxAge(app));
        emailStep(activity, "mai@example.com");
        formStep(activity, "30");
        // No current location is available, so the place step follows name and age.
        assertTrue(content(activity) instanceof LocationFragment);
        locationStep(activity);

        User user = UserSession.getInstance().getUser();
        JsonObject sent = TestSupport.server.getUser(user.getId());
        // fields() lists the values in the order asked. No gender was picked, so male and female
        // are what the activity sends on its own. login_type 0 comes from the email signup. The
        // typed "ph" arrives upper-cased, and location_name joins city and country code.
        assertEquals("{name=Mai, email=mai@example.com, age=30, password=secret, gender=male, looking_for=female, "
                        + "location_name=Manila, PH, city=Manila, country_code=PH, login_type=0}",
                fields(sent, "name", "email", "age", "password", "gender", "looking_for", "location_name", "city",
                        "country_code", "login_type"));
        // The token the server generated for the new user is the one the app saved as its auth
        // token.
        assertEquals(user.getToken(), AppPreferences.getAuthToken(app));
        assertTrue(AppPreferences.isLoggedIn(app));
        assertEquals("Manila, PH", PreferenceHelper.getString(app, "com.mingle.dateinasia.KEY_LOCATION_NAME", null));
        assertEquals("PH", PreferenceHelper.getString(app, "com.mingle.dateinasia.KEY_COUNTRY_CODE", null));
        assertEquals("{\"city\":\"Manila\",\"countryCode\":\"PH\"}",
                PreferenceHelper.getString(app, "com.mingle.dateinasia.KEY_MANUAL_LOCATION", null));
        UserSession.getInstance().setUser(null);
        // After the in-memory user is cleared, getUser still returns the same id, so the
        // registered user was also saved where UserSession reloads it from.
        assertEquals(user.getId(), UserSession.getInstance().getUser().getId());
        assertMainScreenOpened(activity);
    }

    @Test
    public void formsRefuseABadEmailAndAnAgeOutOfRange() {
        SignUpInfoActivity activity = start(new Intent());
        Fragment email = content(activity);
        // An address without the email form must put an error on the email field and keep the
        // email step.
        type(email, R.id.etEmail, "not-an-email");
        type(email, R.id.etPassword, "secret");
        click(email, R.id.btnNext);
        assertNotNull(((EditText) email.requireView().findViewById(R.id.etEmail)).getError());
        assertTrue(content(activity) instanceof EmailSignUpFragment);

        emailStep(activity, "young@example.com");
        Fragment form = content(activity);
        type(form, R.id.etName, "Mai");
        type(form, R.id.etAge, "12");
        click(form, R.id.btnNext);
        // The range read when the screen opened, before onboarding stored 18 and 80.
        assertEquals("Your age must be between 13 and 99.", activity.getInvalidAgeMessage());
        // The same message becomes the age field's error, and the main form stays in place instead
        // of moving on.
        assertEquals(activity.getInvalidAgeMessage(), ((EditText) form.requireView().findViewById(R.id.etAge)).getError());
        assertTrue(content(activity) instanceof SocialLoginFragment);
    }

    @Test
    public void genderPickerHandsItsChoiceBack() {
        SignUpInfoActivity activity = start(new Intent());
        emailStep(activity, "pick@example.com");
        // Clicking the gender field replaces the form with the GenderFragment picker.
        click(content(activity), R.id.tvGender);
        Fragment picker = content(activity);
        assertTrue(picker instanceof GenderFragment);
        ListView list = picker.requireView().findViewById(R.id.listItems);
        // Index 1 is "Female" in the onboarding genders list that the server sends.
        list.performItemClick(null, 1, 1);
        // Back pops the picker, and idling lets the form come back with the choice applied.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals("Female", activity.getSelectedGender());
        assertTrue(content(activity) instanceof SocialLoginFragment);
    }

    @Test
    public void permissionAnswersAndTheCurrentLocation() {
        // The permission is granted up front, so once the activity asks it can read
        // LocationManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SignUpInfoActivity activity = start(new Intent());
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the first grant finds no location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};

        // 3003 is the request code the activity answers to; a denial must not lead to another
        // request.
        activity.onRequestPermissionsResult(3003, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // A grant while no location can be found makes the activity ask again with the same code.
        activity.onRequestPermissionsResult(3003, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(3003, shadowOf(activity).getLastRequestedPermission().requestCode);

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(14.6);
        here.setLongitude(121.0);
        // With GPS on and a last known fix, the third grant lets the activity read 14.6, 121.0.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        activity.onRequestPermissionsResult(3003, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // With the current location known, the form registers at once, without the picker.
        emailStep(activity, "here@example.com");
        formStep(activity, "30");
        JsonObject sent = TestSupport.server.getUser(UserSession.getInstance().getUser().getId());
        // The coordinates reach the server as they were set on the Location.
        assertEquals("{latitude=14.6, longitude=121.0}", fields(sent, "latitude", "longitude"));
        assertMainScreenOpened(activity);
    }

    @Test
    public void refusedRegistrationShowsTheServersMessage() {
        // Registering the same email first, then dropping the session, makes the activity's
        // registration get the server's 409 answer.
        TestSupport.signIn("taken@example.com");
        UserSession.getInstance().setUser(null);
        SignUpInfoActivity activity = start(new Intent());
        emailStep(activity, "taken@example.com");
        formStep(activity, "30");
        locationStep(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This email is already registered.", shadowOf(dialog).getMessage());
        // After a refusal with a message the screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failureWithoutMessageOffersARetry() throws Exception {
        SignUpInfoActivity activity = start(new Intent());
        emailStep(activity, "retry@example.com");
        formStep(activity, "30");
        // With the server stopped, registration fails without a message body, so the activity
        // offers its retry dialog.
        TestSupport.server.stop();
        locationStep(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.tw_confirm_retry), shadowOf(dialog).getMessage());

        // A new server on the old port answers at the URL the app already uses. Its user map
        // starts empty, so the retried registration gets id 1.
        TestSupport.server = new TwineServer(URI.create(TestSupport.server.getUrl()).getPort());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("retry@example.com", TestSupport.server.getUser(1).get("email").getAsString());
        assertMainScreenOpened(activity);
    }

    @Test
    public void failedOnboardingOffersARetry() throws Exception {
        // Stopping the server before the screen opens makes the onboarding call fail. The restart
        // comes before the retry click, so the retried call succeeds and the email step appears.
        TestSupport.server.stop();
        SignUpInfoActivity activity = start(new Intent());
        TestSupport.server = new TwineServer(URI.create(TestSupport.server.getUrl()).getPort());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.tw_confirm_retry), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(content(activity) instanceof EmailSignUpFragment);
    }

    @Test
    public void socialLoginsSendWhatTheirExtrasCarry() {
        // Facebook extras bring a name and an email, so signUp() expects to start at the main form
        // and skip the email step.
        signUp(new Intent().putExtra("com.mingle.dateinasia.KEY_LOGIN_TYPE", 2)
                .putExtra("com.mingle.dateinasia.KEY_FB_USER_NAME", "Fay")
                .putExtra("com.mingle.dateinasia.KEY_FB_USER_EMAIL", "fay@example.com")
                .putExtra("com.mingle.dateinasia.KEY_FB_USER_AGE", 25)
                .putExtra("com.mingle.dateinasia.KEY_FB_TOKEN", "fb-token")
                .putExtra("com.mingle.dateinasia.KEY_FB_ID", "fb-id"));
        assertEquals("{facebook_token=fb-token, facebook_id=fb-id, login_type=2}",
                fields(sent(), "facebook_token", "facebook_id", "login_type"));

        // An SMS login carries only a phone number, so the email step still comes first.
        SignUpInfoActivity activity = start(new Intent().putExtra("com.mingle.dateinasia.KEY_LOGIN_TYPE", 1)
                .putExtra("com.mingle.dateinasia.KEY_SMS_PHONE_NUMBER", "+6312345"));
        emailStep(activity, "sms@example.com");
        formStep(activity, "30");
        locationStep(activity);
        assertEquals("{phone_number=+6312345, login_type=1}", fields(sent(), "phone_number", "login_type"));

        // The Google extra "FEMALE" preselects Female, which reaches the server lower-cased.
        activity = signUp(new Intent().putExtra("com.mingle.dateinasia.KEY_LOGIN_TYPE", 3)
                .putExtra("com.mingle.dateinasia.KEY_GG_USER_NAME", "Gil")
                .putExtra("com.mingle.dateinasia.KEY_GG_USER_EMAIL", "gil@example.com")
                .putExtra("com.mingle.dateinasia.KEY_GG_GENDER", "FEMALE")
                .putExtra("com.mingle.dateinasia.KEY_GG_USER_AGE", 40)
                .putExtra("com.mingle.dateinasia.KEY_GG_TOKEN", "gg-token")
                .putExtra("com.mingle.dateinasia.KEY_GG_ID", "gg-id"));
        assertEquals("Female", activity.getSelectedGender());
        assertEquals("{google_token=gg-token, gender=female, login_type=3}",
                fields(sent(), "google_token", "gender", "login_type"));
        // The Google id is checked on the session user as Gson writes it, not among the fields the
        // server received.
        assertTrue(new Gson().toJson(UserSession.getInstance().getUser()).contains("\"googleId\":\"gg-id\""));
    }

    @Test
    public void savedUserSkipsSignUpAndSendsTheInviteeOnce() {
        User user = TestSupport.signIn("saved@example.com");
        // The saved user and the cleared session make the activity skip signup, and 77 waits in
        // preferences as the invitee id.
        UserSession.getInstance().saveUser(user);
        UserSession.getInstance().setUser(null);
        PreferenceHelper.putString(app, "KEY_BRANCH_IO_INVITEE_ID", "77");
        SignUpInfoActivity activity = start(new Intent());
        assertEquals("77", TestSupport.server.getUser(user.getId()).get("invitee_id").getAsString());
        // Once the invitee call has been sent, the key is removed, so later starts do not send it
        // again.
        assertNull(PreferenceHelper.getString(app, "KEY_BRANCH_IO_INVITEE_ID", null));
        assertTrue(AppPreferences.isLoggedIn(app));
        assertMainScreenOpened(activity);

        // The user's own id is no invitee: it is neither sent nor cleared.
        PreferenceHelper.putString(app, "KEY_BRANCH_IO_INVITEE_ID", String.valueOf(user.getId()));
        // A second start with the user's own id stored makes no invitee call.
        start(new Intent());
        assertEquals("77", TestSupport.server.getUser(user.getId()).get("invitee_id").getAsString());
        assertEquals(String.valueOf(user.getId()), PreferenceHelper.getString(app, "KEY_BRANCH_IO_INVITEE_ID", null));
    }

    private SignUpInfoActivity start(Intent intent) {
        // setClass points the intent at the activity, and setup() runs it through create, start
        // and resume.
        return Robolectric.buildActivity(SignUpInfoActivity.class, intent.setClass(app, SignUpInfoActivity.class))
                .setup().get();
    }

    /** A social login with an email: the main form first, and a picked place. */
    private SignUpInfoActivity signUp(Intent intent) {
        SignUpInfoActivity activity = start(intent);
        assertTrue(content(activity) instanceof SocialLoginFragment);
        // The main form was filled from the extras, so Next goes straight to the place step.
        click(content(activity), R.id.btnNext);
        locationStep(activity);
        assertMainScreenOpened(activity);
        return activity;
    }

    private void emailStep(SignUpInfoActivity activity, String email) {
        Fragment fragment = content(activity);
        type(fragment, R.id.etEmail, email);
        type(fragment, R.id.etPassword, "secret");
        click(fragment, R.id.btnNext);
    }

    private void formStep(SignUpInfoActivity activity, String age) {
        Fragment fragment = content(activity);
        type(fragment, R.id.etName, "Mai");
        type(fragment, R.id.etAge, age);
        click(fragment, R.id.btnNext);
    }

    private void locationStep(SignUpInfoActivity activity) {
        Fragment fragment = content(activity);
        type(fragment, R.id.etCity, "Manila");
        type(fragment, R.id.etCountryCode, "ph");
        click(fragment, R.id.btnNext);
    }

    private static JsonObject sent() {
        return TestSupport.server.getUser(UserSession.getInstance().getUser().getId());
    }

    /**
     * Builds a text such as "{latitude=14.6, longitude=121.0}" from the named fields, in the order
     * given. A missing field makes get return null, so the call throws instead of writing a value.
     */
    private static String fields(JsonObject user, String... names) {
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            // The first name opens the braces, and each later one is set off with a comma and a
            // space.
            text.append(text.length() == 0 ? "{" : ", ").append(name).append('=').append(user.get(name).getAsString());
        }
        return text.append('}').toString();
    }

    private static void assertMainScreenOpened(SignUpInfoActivity activity) {
        // getNextStartedActivity takes the oldest started intent from Robolectric's queue, so each
        // call consumes one.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static Fragment content(SignUpInfoActivity activity) {
        // Idling first lets pending fragment transactions commit before the container is looked
        // up.
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.layoutContent);
    }

    private static void type(Fragment fragment, int id, String text) {
        ((EditText) fragment.requireView().findViewById(id)).setText(text);
    }

    private static void click(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        // Idling after the click runs any transaction or posted work that the click started.
        shadowOf(getMainLooper()).idle();
    }
}
