/*
 * Covers the profile screen of HostActivity together with its EditProfile and logout flows for the
 * signed-in user. openProfile() signs in and opens the host on the profile screen before each
 * test. text() and rows() read what the screen rendered, and edits are checked in the server's
 * user table, in Realm's Profile and in the session values. The controller is kept so a test can
 * pause and resume the host and make it show updated data.
 */
package com.dallario.pros.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallario.pros.AppTest;
import com.dallario.pros.R;
import com.dallario.pros.model.Profile;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.SessionManagement;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class ProfileTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept alongside host so the edit test can pause and resume the activity after saving.
     */
    private ActivityController<HostActivity> controller;
    private HostActivity host;

    @Before
    public void openProfile() throws Exception {
        signInAda();
        Intent intent = new Intent(context, HostActivity.class).putExtra(HostActivity.SCREEN, R.id.idBtnProfile);
        controller = Robolectric.buildActivity(HostActivity.class, intent).setup();
        host = controller.get();
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /**
     * Joins each child row of a container as key=value followed by a semicolon; a row without an
     * idTvKey view contributes only its value. For example, a row with key City and value Austin
     * gives "City=Austin;", while a service-area row gives just "Austin;".
     */
    private String rows(int containerId) {
        LinearLayout container = (LinearLayout) host.findViewById(containerId);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView key = (TextView) container.getChildAt(i).findViewById(R.id.idTvKey);
            rows.append(key == null ? "" : key.getText() + "=").append(((TextView) container.getChildAt(i).findViewById(R.id.idTvValue)).getText()).append(";");
        }
        return rows.toString();
    }

    @Test
    public void showsTheSignedInRecord() {
        assertEquals("Ada Walker", text(R.id.idTvName));
        assertEquals("Rating: 4", text(R.id.idTvRatting));
        assertEquals("Cancelled jobs: 0", text(R.id.idTVCancelledJobs));
        assertEquals("Lifetime jobs: 0", text(R.id.idTvTotalJobs));
        // The availability container holds one row per weekday.
        assertEquals(7, ((LinearLayout) host.findViewById(R.id.idLlMyAvailabilityContainer)).getChildCount());
        assertEquals("Bank Name=First Bank;Account Number=123456789;Routing Number=111000025;", rows(R.id.idLlPaymentInfoContainer));
        assertEquals("Austin; Round Rock;", rows(R.id.idLlServiceSectionContainer));
        assertEquals("Email=ada@example.com;Mobile Number=512-555-0100;Street Address=12 Oak St;City=Austin;Zip Code=78701;State=Texas;",
                rows(R.id.idLlPersonalInfoSection));
    }

    @Test
    public void anEditReachesTheServerTheSessionAndTheProfile() throws Exception {
        // The edit link starts EditProfile, and the started intent is reused to build it, so the
        // editor opens with whatever extras the host passed.
        host.findViewById(R.id.idTvEditProfile).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        EditProfile edit = Robolectric.buildActivity(EditProfile.class, intent).setup().get();
        assertEquals("Ada", ((EditText) edit.findViewById(R.id.idEtFirstName)).getText().toString());
        type(edit, R.id.idEtFirstName, "Adele");
        type(edit, R.id.idEtCity, "Dallas");
        edit.findViewById(R.id.idBtnSave).performClick();
        // The editor finishes only after a successful save, so isFinishing is the signal that the
        // update went through.
        waitFor(edit::isFinishing);

        // Only the edited fields change on the server record; the last name must survive the
        // update untouched.
        Map<String, String> record = server.getRecords(AppConstant.USER_TABLE).get(0);
        assertEquals("Adele", record.get("First Name"));
        assertEquals("Dallas", record.get("City"));
        assertEquals("Walker", record.get("Last Name"));
        Profile profile = Realm.getDefaultInstance().where(Profile.class).equalTo(AppConstant.USER_ID, "3001").findFirst();
        assertEquals("Adele", profile.getFirstName());
        // Pausing and then resuming the host is what makes the profile show the new name and city
        // here.
        controller.pause().resume();
        assertEquals("Adele Walker", text(R.id.idTvName));
        assertTrue(rows(R.id.idLlPersonalInfoSection).contains("City=Dallas;"));
    }

    @Test
    public void anEditThatIsRefusedKeepsTheOldValues() throws Exception {
        EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        // A blank first name is refused locally first. Then, with the server stopped, a valid name
        // gets the update-failure message, the editor stays open and the session keeps the old
        // first name.
        type(edit, R.id.idEtFirstName, "");
        edit.findViewById(R.id.idBtnSave).performClick();
        assertEquals(AppConstant.PLEASE_ENTER_YOUR_FIRSTNAME, popup());

        type(edit, R.id.idEtFirstName, "Adele");
        server.stop();
        edit.findViewById(R.id.idBtnSave).performClick();
        assertEquals(AppConstant.FAILED_TO_UPDATE_RECORD, popup());
        assertFalse(edit.isFinishing());
        assertEquals("Ada", SessionManagement.getStringValue(context, "First Name", ""));
    }

    /**
     * Opens the logout confirmation and checks its message, then returns the dialog so a test can
     * press cancel or OK.
     */
    private Dialog logout() {
        host.findViewById(R.id.idBtnLogout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(AppConstant.ARE_YOU_SURE, ((TextView) dialog.findViewById(R.id.idTvMessage)).getText().toString());
        return dialog;
    }

    @Test
    public void logoutAsksThenClearsTheSession() throws Exception {
        // Cancel leaves the session intact. OK clears both the session and the stored username,
        // starts the sign-in choice screen and finishes the host.
        logout().findViewById(R.id.btnCancel).performClick();
        assertTrue(SessionManagement.chkSession(context));

        logout().findViewById(R.id.btnOk).performClick();
        assertFalse(SessionManagement.chkSession(context));
        assertEquals("", SessionManagement.getStringValue(context, "First Name", ""));
        assertEquals("", SessionManagement.getStringValue(context, AppConstant.PREFERENCE_KEY_USERNAME, ""));
        assertEquals(ActivityChooseSignInSignUp.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }
}
