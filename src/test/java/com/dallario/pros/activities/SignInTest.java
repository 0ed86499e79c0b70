/*
 * Tests sign-in on ActivityChooseSignInSignUp and what a successful sign-in leaves behind: the
 * session values and the user's Profile in Realm. The flows run through the base-class helpers,
 * and the server's outbox shows what forgot-password sends. The last test runs several refused
 * attempts in a row, reading each refusal from the popup before making the next attempt.
 */
package com.dallario.pros.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dallario.pros.AppTest;
import com.dallario.pros.R;
import com.dallario.pros.model.Profile;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.SessionManagement;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class SignInTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anApprovedAccountStartsTheSession() throws Exception {
        // After sign-in, the session holds the user id, the first name and the availability for
        // each weekday under the day's name.
        signInAda();
        assertTrue(SessionManagement.chkSession(context));
        assertEquals("3001", SessionManagement.getStringValue(context, AppConstant.USER_ID, ""));
        assertEquals("Ada", SessionManagement.getStringValue(context, "First Name", ""));
        assertEquals("07:00 AM to 07:00 PM", SessionManagement.getStringValue(context, "Monday", ""));
        Profile profile = Realm.getDefaultInstance().where(Profile.class).equalTo(AppConstant.USER_ID, "3001").findFirst();
        assertEquals("Walker", profile.getLastName());
        // Profile's location holds the user's service areas joined by a comma and a space.
        assertEquals("Austin, Round Rock", profile.getLocation());
    }

    @Test
    public void rememberMeKeepsTheCredentialsAfterLogout() throws Exception {
        ActivityChooseSignInSignUp activity = Robolectric.buildActivity(ActivityChooseSignInSignUp.class).setup().get();
        type(activity, R.id.idEtEmail, "ada@example.com");
        type(activity, R.id.idEtPassword, "secret12");
        ((CheckBox) activity.findViewById(R.id.idChkRemember)).setChecked(true);
        activity.findViewById(R.id.idBtnSignIn).performClick();
        nextActivity(activity);
        SessionManagement.logOut(context);
        assertFalse(SessionManagement.chkSession(context));
        ActivityChooseSignInSignUp again = Robolectric.buildActivity(ActivityChooseSignInSignUp.class).setup().get();
        assertEquals("ada@example.com", ((EditText) again.findViewById(R.id.idEtEmail)).getText().toString());
        assertEquals("secret12", ((EditText) again.findViewById(R.id.idEtPassword)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.idChkRemember)).isChecked());
    }

    @Test
    public void forgotPasswordMailsThePasswordOfTheRecord() throws Exception {
        ActivityChooseSignInSignUp activity = Robolectric.buildActivity(ActivityChooseSignInSignUp.class).setup().get();
        type(activity, R.id.idEtEmail, "ada@example.com");
        // Forgot password needs only the email. The outbox request carries the email, password and
        // first name of the matching record.
        activity.findViewById(R.id.idTvForgotPassword).performClick();
        assertEquals(activity.getString(R.string.password_sent), popup());
        Map<String, Object> mail = server.getOutbox().get(0);
        assertEquals("iForgotPassword", mail.get("service"));
        Map<?, ?> body = (Map<?, ?>) mail.get("body");
        assertEquals("ada@example.com", body.get("Emailval"));
        assertEquals("secret12", body.get("passwordval"));
        assertEquals("Ada", body.get("firstnameval"));
    }

    @Test
    public void refusals() throws Exception {
        // The attempts run in this order: an account awaiting verification, a wrong password, a
        // blank email, then a blank password. None of them starts a session.
        signIn("ben@example.com", "secret34");
        assertEquals(AppConstant.PLEASE_WAIT_UNTILL_VERIFIED_YOU_ACCOUNT, popup());
        signIn("ada@example.com", "wrong123");
        assertEquals(AppConstant.NO_SUCH_USER_AVAILEBLE, popup());
        signIn("", "secret12");
        assertEquals(AppConstant.MSG_VALID_EMAIL_ADDRESS_REQUIRED, popup());
        signIn("ada@example.com", "");
        assertEquals(AppConstant.PLEASE_ENTER_YOUR_PASSWORD, popup());
        assertFalse(SessionManagement.chkSession(context));

        // An unknown email gets the no-record message and sends nothing to the outbox.
        ActivityChooseSignInSignUp activity = Robolectric.buildActivity(ActivityChooseSignInSignUp.class).setup().get();
        type(activity, R.id.idEtEmail, "nobody@example.com");
        activity.findViewById(R.id.idTvForgotPassword).performClick();
        assertEquals(AppConstant.NO_SUCH_RECORD_AVAILEBLE, popup());
        assertTrue(server.getOutbox().isEmpty());
    }
}
