/*
 * Calls TwineApi against the local server and blocks on each Rx result. It checks that onboarding,
 * registration, user updates and invitee updates give back or store what was sent. The server's
 * refusals arrive as retrofit HttpException, and the application's error handler turns their error
 * bodies into the server's message text, or into an empty string when the body is not JSON.
 */
package com.mingle.twine.preferences;

import static org.junit.Assert.assertEquals;

import com.mingle.twine.TestSupport;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.OnBoarding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class TwineApiTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @Test
    public void eachCallGivesBackWhatWasSentOrStored() {
        OnBoarding onBoarding = TwineApi.getInstance().getOnBoarding(Collections.emptyMap()).blockingGet();
        // The "18,80" range and the genders list come from the server's onboarding data.
        assertEquals("18,80", onBoarding.getAgeRange());
        assertEquals("Female", onBoarding.getGenders().get(1));

        User user = TestSupport.signIn("api@example.com");
        // signIn registers under the name Ann.
        assertEquals("Ann", TestSupport.server.getUser(user.getId()).get("name").getAsString());
        // The server copies its channel settings into each new user, so the first distance is 10.
        assertEquals(10, (int) user.getChannelSettings().getDistances().get(0));

        user.setLanguage("xx");
        // The PUT merges the sent fields into the stored user and echoes the user back, so the
        // language comes back as "xx".
        assertEquals("xx", TwineApi.getInstance().updateUser(user.getId(), user).blockingFirst().getLanguage());

        // updateInvitee completes with no value, so blockingAwait only waits and rethrows a
        // failure.
        TwineApi.getInstance().updateInvitee(user.getId(), Collections.singletonMap("invitee_id", "42")).blockingAwait();
        assertEquals("42", TestSupport.server.getUser(user.getId()).get("invitee_id").getAsString());
    }

    @Test
    public void refusalsCarryTheServersMessage() {
        TestSupport.signIn("twice@example.com");
        // A second registration with the same email gets 409 and that message.
        assertEquals("This email is already registered.", refusal(registration("Bob", "twice@example.com")));
        // An empty name is refused with 422; the name is checked before the email.
        assertEquals("Please enter your name.", refusal(registration("", "new@example.com")));
        // A body that is not JSON yields an empty message, not an exception.
        assertEquals("", TwineApplication.getInstance().getErrorHandler().parseError(ResponseBody.create(null, "<html>")));

        // Without the user's token, which RetrofitHelper adds from the preferences, an update is refused.
        User user = TestSupport.signIn("token@example.com");
        // Replacing the stored token makes the Authorization header no longer match the user's
        // token, so the server answers 401.
        AppPreferences.setAuthToken(RuntimeEnvironment.getApplication(), "other");
        try {
            TwineApi.getInstance().updateUser(user.getId(), user).blockingFirst();
        } catch (HttpException e) {
            assertEquals(401, e.code());
            return;
        }
        // Reached only when the update threw no HttpException.
        throw new AssertionError("the update went through");
    }

    private static Register registration(String name, String email) {
        // The Register is built from the application; only the name and email are then set.
        Register register = new Register(RuntimeEnvironment.getApplication());
        register.setName(name);
        register.setEmail(email);
        return register;
    }

    private static String refusal(Register register) {
        try {
            // The 0 is sent as the login_type query, which the server stores on the user.
            TwineApi.getInstance().register(register, 0).blockingGet();
        } catch (HttpException e) {
            return TwineApplication.getInstance().getErrorHandler().parseError(e.response().errorBody());
        }
        throw new AssertionError("the registration went through");
    }
}
