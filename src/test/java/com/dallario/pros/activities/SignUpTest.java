/*
 * Walks the six-step SignUp activity, whose steps are fragments swapped into idFrame and driven by
 * one Next button, and checks what each step refuses and what the final submit stores on the
 * server. The helpers chain together: step1 fills the first fragment, toStep3 adds the address
 * step, list opens a picker dialog, check ticks rows in it, and pickWorkArea and saveTask fill the
 * third step's area, location and task. Intermediate choices are read back from the User object in
 * Realm. Several tests compare Realm's local instance count across steps to show that each screen
 * closes the instances it opens.
 */
package com.dallario.pros.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dallario.pros.AppTest;
import com.dallario.pros.R;
import com.dallario.pros.fragments.SignUp2;
import com.dallario.pros.fragments.SignUp3;
import com.dallario.pros.fragments.SignUp4;
import com.dallario.pros.fragments.SignUp5;
import com.dallario.pros.fragments.SignUp6;
import com.dallario.pros.model.User;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.Utils;
import com.dallario.pros.ws.WebserviceConnector;

import io.realm.Realm;

import standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class SignUpTest extends AppTest {

    /**
     * Kept so a test can take the activity through pause, stop and restart.
     */
    private ActivityController<SignUp> controller;
    private SignUp activity;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(SignUp.class).setup();
        activity = controller.get();
    }

    /**
     * Whatever fragment sits in idFrame is the current step.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.idFrame);
    }

    /**
     * Clicks Next and waits until the given class is the current fragment; a refusal leaves the
     * old step in place, so the wait is not satisfied.
     */
    private void next(Class<? extends Fragment> step) throws Exception {
        activity.findViewById(R.id.idBtnNext).performClick();
        waitFor(() -> step.isInstance(current()));
    }

    /**
     * Signup choices are read from the first User in Realm; the tests rely on there being only
     * one.
     */
    private User user() {
        return Realm.getDefaultInstance().where(User.class).findFirst();
    }

    /**
     * Fills the first step and clicks Next without waiting, leaving callers to await either the
     * second step or a refusal popup.
     */
    private void step1(String email) {
        type(activity, R.id.idEtFirstName, "Eve");
        type(activity, R.id.idEtLastName, "Hart");
        type(activity, R.id.idEtEmail, email);
        type(activity, R.id.idEtPassword, "secret56");
        type(activity, R.id.idEtMobile, "5125550111");
        activity.findViewById(R.id.idBtnNext).performClick();
    }

    /**
     * Reaches the third step with a fixed address; the second address line is what the final
     * record stores as Apt (Optional).
     */
    private void toStep3() throws Exception {
        step1("eve@example.com");
        waitFor(() -> current() instanceof SignUp2);
        type(activity, R.id.idEtAddress1, "3 Bay St");
        type(activity, R.id.idEtAddress2, "Unit 1");
        type(activity, R.id.idEtCity, "Austin");
        type(activity, R.id.idEtZip, "78701");
        next(SignUp3.class);
    }

    /** Opens the list a view shows in a dialog and returns it. */
    private ListView list(int viewId) throws Exception {
        // The count of shown dialogs is taken before the click, so the wait is for a new dialog
        // rather than one left over from an earlier list.
        int before = ShadowDialog.getShownDialogs().size();
        activity.findViewById(viewId).performClick();
        // Requires the newest dialog to be showing and to contain idLisItems, since a picker
        // dialog may appear only after its data is fetched.
        waitFor(() -> ShadowDialog.getShownDialogs().size() > before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.idLisItems) != null);
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.idLisItems);
    }

    private static String text(ListView list, int position, int textId) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    /** Binds every row of the list anew, as scrolling does, and checks or unchecks the one labelled. */
    private static void check(ListView list, String label, boolean checked) {
        // Every row is bound with a null convertView, so each box carries the adapter's stored
        // state for its position. Only boxes whose text equals the label are changed; an unknown
        // label changes nothing.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            CheckBox box = (CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.idChkLocation);
            if (box.getText().toString().equals(label)) {
                box.setChecked(checked);
            }
        }
    }

    private void pickWorkArea() throws Exception {
        ListView states = list(R.id.idTvWorkArea);
        assertEquals(2, states.getAdapter().getCount());
        assertEquals("Texas", text(states, 0, R.id.idItem));
        assertEquals("Georgia", text(states, 1, R.id.idItem));
        // Clicking the first state row selects Texas, which enables the location picker.
        states.performItemClick(null, 0, 0);
        ListView locations = list(R.id.idTvWorkLocation);
        assertEquals(2, locations.getAdapter().getCount());
        // Only Round Rock is ticked before the dialog is saved.
        check(locations, "Round Rock", true);
        ShadowDialog.getLatestDialog().findViewById(R.id.idBtnSave).performClick();
    }

    private void saveTask(String label) throws Exception {
        check(list(R.id.idTvPreferredTask), label, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.idBtnSave).performClick();
    }

    @Test
    public void workAreaListsTheStatesAndTheLocationsOfTheChosenState() throws Exception {
        toStep3();
        saveTask("Deep Cleaning");
        // Baseline of Realm instances taken before going back to step two and forward to step
        // three again.
        int open = Realm.getLocalInstanceCount();
        activity.findViewById(R.id.idBtnBack).performClick();
        waitFor(() -> current() instanceof SignUp2);
        assertEquals("3 Bay St", ((TextView) activity.findViewById(R.id.idEtAddress1)).getText().toString());
        next(SignUp3.class);
        assertEquals(open, Realm.getLocalInstanceCount());
        ListView tasks = list(R.id.idTvPreferredTask);
        // In the reopened task list, one task is unchecked and another checked, so after saving
        // only Laundry remains as the job type.
        check(tasks, "Deep Cleaning", false);
        check(tasks, "Laundry", true);
        ShadowDialog.getLatestDialog().findViewById(R.id.idBtnSave).performClick();
        assertEquals("Laundry", user().getJobType());
        pickWorkArea();
        assertEquals("Texas", user().getWorkArea());
        assertEquals("Round Rock", user().getWorkLocation());
        assertEquals("Round Rock", ((TextView) activity.findViewById(R.id.idTvWorkLocation)).getText().toString());

        // Choosing the other state clears the saved location and resets its label to the hint
        // text, so Next is then refused for a missing location.
        list(R.id.idTvWorkArea).performItemClick(null, 1, 0);
        assertEquals("", user().getWorkLocation());
        assertEquals(activity.getString(R.string.work_location), ((TextView) activity.findViewById(R.id.idTvWorkLocation)).getText().toString());
        activity.findViewById(R.id.idBtnNext).performClick();
        assertEquals(AppConstant.PLEASE_ENTER_YOUR_WORK_LOCATION, popup());
    }

    @Test
    public void stepOneKeepsWhatIsTypedAndStopsAnEmailAlreadyRegistered() throws Exception {
        type(activity, R.id.idEtFirstName, "Eve");
        // A full stop and restart of the activity must keep the typed first name.
        controller.pause().stop().restart().start().resume();
        assertEquals("Eve", ((TextView) activity.findViewById(R.id.idEtFirstName)).getText().toString());

        // An upper-cased form of a known email is still refused, and the flow stays on SignUp1.
        // None of the server's replies may contain the existing account's password.
        step1("ADA@example.com");
        assertEquals(AppConstant.THIS_EMAIL_ALREADY_EXIST, popup());
        assertTrue(current() instanceof com.dallario.pros.fragments.SignUp1);
        for (String reply : server.getReplies()) {
            assertFalse(reply, reply.contains("secret12"));
        }
    }

    @Test
    public void refusalsOfTheSteps() throws Exception {
        // A blank first name is refused on step one. On step three, Next without a work area is
        // refused, and the location picker will not open before a state is chosen.
        type(activity, R.id.idEtFirstName, "");
        activity.findViewById(R.id.idBtnNext).performClick();
        assertEquals(AppConstant.PLEASE_ENTER_YOUR_FIRSTNAME, popup());

        toStep3();
        activity.findViewById(R.id.idBtnNext).performClick();
        assertEquals(AppConstant.PLEASE_ENTER_YOUR_WORK_AREA, popup());

        activity.findViewById(R.id.idTvWorkLocation).performClick();
        assertEquals("Please select state first", popup());
    }

    @Test
    public void withoutNetworkOrServerTheCallersSayTheConnectionIsOff() throws Exception {
        toStep3();
        // Picking the second state and then stopping the server makes the location fetch fail with
        // the connection message.
        list(R.id.idTvWorkArea).performItemClick(null, 1, 0);
        server.stop();
        activity.findViewById(R.id.idTvWorkLocation).performClick();
        assertEquals(AppConstant.INTERNET_CONNECTION_MESSAGE, popup());
        // A new server is started from the same seed file, and its URL is set in the system
        // property that WebserviceConnector reads. After that, the location list loads and its
        // first row is Atlanta.
        server = StandInServer.start(new File("stubs/standin/seed.json"));
        System.setProperty(WebserviceConnector.SERVER_PROPERTY, server.url());
        ListView locations = list(R.id.idTvWorkLocation);
        assertEquals("Atlanta", ((CheckBox) locations.getAdapter().getView(0, null, locations).findViewById(R.id.idChkLocation)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Two back presses return to the first step. With the active network info cleared, Next is
        // then refused with the same connection message.
        activity.onBackPressed();
        activity.onBackPressed();
        waitFor(() -> current() instanceof com.dallario.pros.fragments.SignUp1);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.idBtnNext).performClick();
        assertEquals(AppConstant.INTERNET_CONNECTION_MESSAGE, popup());
    }

    @Test
    public void allSixStepsRegisterOneRecordWithEveryValue() throws Exception {
        toStep3();
        pickWorkArea();
        saveTask("Deep Cleaning");
        next(SignUp4.class);

        // Baseline used to show that the car-and-experience step closes the Realm instances it
        // opens.
        int open = Realm.getLocalInstanceCount();
        ((CheckBox) activity.findViewById(R.id.idChkHaveCar)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.idChkUsaJob)).setChecked(true);
        next(SignUp5.class);
        assertEquals(open, Realm.getLocalInstanceCount());

        // The Monday end time cannot be picked before a start time is set.
        activity.findViewById(R.id.idEtMondayEnd).performClick();
        assertEquals(AppConstant.SELECT_START_TIME_FIRST, popup());
        ((SeekBar) activity.findViewById(R.id.idHourlyRate)).setProgress(35);
        assertEquals("$35", ((TextView) activity.findViewById(R.id.idTvMaxValue)).getText().toString());
        activity.findViewById(R.id.idTvAvailability).performClick();
        activity.findViewById(R.id.idEtMondayStart).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The time picker dialog's content view holds the list as its first child. Position 16 is
        // the row shown as 08:00 AM; it replaces Monday's start, while the end keeps 07:00 PM, as
        // the stored "08:00 AM to 07:00 PM" shows.
        ListView times = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        times.performItemClick(null, 16, 16);
        assertEquals("08:00 AM", ((TextView) activity.findViewById(R.id.idEtMondayStart)).getText().toString());
        activity.findViewById(R.id.idBtnDone).performClick();
        next(SignUp6.class);

        // Submit refuses first for a missing bank name and then for an unaccepted agreement; the
        // agreement link itself starts TermAndCondition.
        activity.findViewById(R.id.idBtnSubmit).performClick();
        assertEquals(AppConstant.PLEASE_ENTER_YOUR_BANK_NAME, popup());
        type(activity, R.id.idEtBankName, "Bay Bank");
        type(activity, R.id.idEtAccountNumber, "987654321");
        type(activity, R.id.idEtRoutingNumber, "111000025");
        activity.findViewById(R.id.idBtnSubmit).performClick();
        assertEquals(activity.getString(R.string.accept_agreement), popup());
        activity.findViewById(R.id.idTvAgreement).performClick();
        assertEquals(TermAndCondition.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((CheckBox) activity.findViewById(R.id.idChkAgreement)).setChecked(true);
        activity.findViewById(R.id.idBtnSubmit).performClick();
        assertEquals(AppConstant.REGISTRATION_SUCCESS_TITLE + "\n" + AppConstant.REGISTRATION_SUCCESS_DESCRIPTION, popup());
        // Pressing OK on the success dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(activity.isFinishing());

        // The newly registered user is the last row of the user table.
        List<Map<String, String>> users = server.getRecords(AppConstant.USER_TABLE);
        Map<String, String> eve = users.get(users.size() - 1);
        assertEquals("eve@example.com", eve.get("Email"));
        assertEquals("Eve", eve.get("First Name"));
        assertEquals("secret56", eve.get("Password"));
        assertEquals("Unit 1", eve.get("Apt (Optional)"));
        assertEquals("Texas", eve.get("State"));
        assertEquals("Round Rock", eve.get("Location"));
        assertEquals("Deep Cleaning", eve.get("Job Types"));
        assertEquals("Yes", eve.get("Do you have a car ?"));
        assertEquals("No", eve.get("Do you have paid cleaning experience ?"));
        assertEquals("35", eve.get("What is your expected hourly rate?"));
        assertEquals("08:00 AM to 07:00 PM", eve.get("Monday"));
        // Days left untouched keep 07:00 AM to 07:00 PM, as Sunday shows.
        assertEquals("07:00 AM to 07:00 PM", eve.get("Sunday"));
        assertEquals("111000025", eve.get("Routing Number"));
        assertEquals("Yes", eve.get("I Agree with Service Professional Agreement"));
    }

    @Test
    public void submitRefusesAnEmailTakenMeanwhile() throws Exception {
        step1("late@example.com");
        waitFor(() -> current() instanceof SignUp2);
        // The email is registered directly through WebserviceConnector.get, using the register URL
        // built by Utils.getXmlDataUrl with its query rewritten by the replace. The record
        // therefore exists before this activity submits.
        WebserviceConnector.get(Utils.getXmlDataUrl(AppConstant.URL_REGISTER, AppConstant.USER_TABLE,
                Collections.singletonMap("Email", "late@example.com")).replace("%3C%2FFL%3E", "%3C%2FFL%3E%3CFL+val%3D%22Last+Name%22%3EX%3C%2FFL%3E"));
        // Steps four to six are swapped in by fragment transactions instead of Next, and each one
        // is awaited before the next replace.
        for (Class<? extends Fragment> step : java.util.Arrays.asList(SignUp4.class, SignUp5.class, SignUp6.class)) {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.idFrame, step.newInstance()).commit();
            waitFor(() -> step.isInstance(current()));
        }
        type(activity, R.id.idEtBankName, "Bay Bank");
        type(activity, R.id.idEtAccountNumber, "987654321");
        type(activity, R.id.idEtRoutingNumber, "111000025");
        ((CheckBox) activity.findViewById(R.id.idChkAgreement)).setChecked(true);
        activity.findViewById(R.id.idBtnSubmit).performClick();
        // Submit checks the email again and refuses it now that it has been taken.
        assertEquals(AppConstant.EMAIL_ALREADY_EXIST, popup());
    }

    @Test
    public void termsShowTheAgreementPage() throws Exception {
        TermAndCondition terms = Robolectric.buildActivity(TermAndCondition.class).setup().get();
        WebView page = (WebView) terms.findViewById(R.id.idWvTnc);
        // The agreement is a bundled asset loaded by a file URL. The \A delimiter makes Scanner
        // return the whole asset as one token, which must contain the agreement heading.
        assertEquals("file:///android_asset/static/SPA.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = terms.getAssets().open("static/SPA.html")) {
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("<h1>Service Professional Agreement</h1>"));
        }
    }
}
