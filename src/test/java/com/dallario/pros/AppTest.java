/*
 * Base for the app's screen tests. Each test gets its own StandInServer started from the seed
 * file, and every url the app uses is routed to it through the pros.server property. The helpers
 * drive the main looper by hand: waitFor repeats idling and sleeping until a condition holds. That
 * lets the worker-thread web calls finish and their main-thread results run before the test looks
 * for a popup or a started activity.
 */
package com.dallario.pros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dallario.pros.activities.ActivityChooseSignInSignUp;
import com.dallario.pros.utility.Utility;
import com.dallario.pros.ws.WebserviceConnector;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Runs each test against a fresh stand-in server with the seed data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Started again before each test, so nothing a test writes reaches the next test.
        server = StandInServer.start(new File("stubs/standin/seed.json"));
        System.setProperty(WebserviceConnector.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // The progress dialog is kept statically, so a dialog left over from one test would
        // otherwise carry into the next.
        Utility.dismissProgressDialog();
        // Clearing the property makes code run after the test reach its real hosts again.
        System.clearProperty(WebserviceConnector.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs the posted main-thread work, including the onPostExecute of finished web
            // calls.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Once 10 seconds pass without the condition holding, the test fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The short sleep gives the worker threads time to finish the call.
            Thread.sleep(10);
        }
    }

    /** Waits until a popup shows, then closes it and returns its message. */
    protected static String popup() throws Exception {
        // Also requires the message view, so a showing dialog of another layout, such as the
        // progress dialog, is not mistaken for a popup.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.idTvMessage) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Closing the popup lets a later popup() call wait for the next one instead of seeing this
        // one again.
        dialog.dismiss();
        return ((TextView) dialog.findViewById(R.id.idTvMessage)).getText().toString();
    }

    /** Waits until the activity starts another, then returns that intent. */
    protected static Intent nextActivity(Activity activity) throws Exception {
        // A one-element array lets the lambda hand the intent it found back out.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Signs the seeded, approved user in through the sign-in screen. */
    protected static ActivityChooseSignInSignUp signIn(String email, String password) throws Exception {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before typing.
        ActivityChooseSignInSignUp activity = Robolectric.buildActivity(ActivityChooseSignInSignUp.class).setup().get();
        type(activity, R.id.idEtEmail, email);
        type(activity, R.id.idEtPassword, password);
        activity.findViewById(R.id.idBtnSignIn).performClick();
        return activity;
    }

    protected static void signInAda() throws Exception {
        // The seeded credentials must lead to MainActivity. The helper fails if sign-in starts any
        // other screen.
        assertEquals(com.dallario.pros.activities.MainActivity.class.getName(),
                nextActivity(signIn("ada@example.com", "secret12")).getComponent().getClassName());
    }
}
