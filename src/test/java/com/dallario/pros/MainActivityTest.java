/*
 * Checks the dashboard's entry rules and its navigation. Without a session it hands off to the
 * sign-in chooser and finishes. After signing in, each dashboard button starts HostActivity with
 * the intent that shows the matching fragment, and that fragment's back button closes the host.
 */
package com.dallario.pros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dallario.pros.activities.ActivityChooseSignInSignUp;
import com.dallario.pros.activities.HostActivity;
import com.dallario.pros.activities.MainActivity;
import com.dallario.pros.fragments.MyJobFragment;
import com.dallario.pros.fragments.OpenJobFragment;
import com.dallario.pros.fragments.ProfileFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void withoutSessionOpensTheSignInChooser() {
        // No sign-in has happened in this test, so the dashboard must redirect right away during
        // setup.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityChooseSignInSignUp.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withSessionTheDashboardOpensEachScreen() throws Exception {
        // Signs in first so the dashboard built next sees a session and stays open.
        signInAda();
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(dashboard.isFinishing());
        // buttons and screens are parallel: the button at an index must open the fragment class at
        // the same index.
        int[] buttons = {R.id.idBtnOpenJobs, R.id.idBtnMyJobs, R.id.idBtnProfile};
        Class<?>[] screens = {OpenJobFragment.class, MyJobFragment.class, ProfileFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            dashboard.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(HostActivity.class.getName(), intent.getComponent().getClassName());
            // The host is built from the exact intent the dashboard started, so the fragment comes
            // from that intent's contents.
            HostActivity host = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
            Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.idFrame);
            assertEquals(screens[i], shown.getClass());
            // Pressing back in the fragment must finish the host. Each pass therefore starts the
            // next button from the dashboard again.
            shown.getView().findViewById(R.id.idBtnBack).performClick();
            assertTrue(host.isFinishing());
        }
    }
}
