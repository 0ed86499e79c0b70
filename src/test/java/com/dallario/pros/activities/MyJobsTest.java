/*
 * Exercises the signed-in user's job screens. HostActivity, opened on the my-jobs screen, hosts
 * tabs for scheduled and completed jobs, and the detail activities confirm, complete or cancel one
 * job. Each action is checked against the server's records, its outbox, the session values and the
 * local Realm store. Most tests first call lists() so the jobs are loaded into Realm before a
 * detail activity looks one up by id. A shadowed Geocoder answers any name with one fixed
 * coordinate, which the completed-job map then shows as its only marker.
 */
package com.dallario.pros.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dallario.pros.AppTest;
import com.dallario.pros.R;
import com.dallario.pros.fragments.MyCompletedJobsFragment;
import com.dallario.pros.fragments.MyJobListingFragment;
import com.dallario.pros.model.requests.MyJob;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.SessionManagement;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registering KnownAddresses here replaces Geocoder for every test in the class, so address
 * lookups never leave the process.
 */
@Config(shadows = MyJobsTest.KnownAddresses.class)
public class MyJobsTest extends AppTest {

    /** The device's geocoder, knowing one place. */
    @Implements(Geocoder.class)
    public static class KnownAddresses {
        /**
         * Ignores both the name and maxResults and always returns a single US address at the same
         * point; the map test checks that point's latitude.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            Address address = new Address(Locale.US);
            address.setLatitude(30.27);
            address.setLongitude(-97.74);
            return Collections.singletonList(address);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs the shared sign-in helper before each test, so every screen opens with a session
     * already in place.
     */
    @Before
    public void signIn() throws Exception {
        signInAda();
    }

    /**
     * Builds HostActivity with SCREEN set to the my-jobs button id and runs setup(), which takes
     * it through create, start and resume. The controller is returned so a test can recreate or
     * destroy the activity.
     */
    private ActivityController<HostActivity> myJobs() {
        Intent intent = new Intent(context, HostActivity.class).putExtra(HostActivity.SCREEN, R.id.idBtnMyJobs);
        return Robolectric.buildActivity(HostActivity.class, intent).setup();
    }

    /**
     * Opens a fresh screen each time it is called; tests also call it only for its side effect of
     * loading jobs into Realm before opening a detail.
     */
    private List<List<String>> lists() throws Exception {
        return lists(myJobs().get());
    }

    /** The rows of the scheduled and history tabs, each "id status". */
    private List<List<String>> lists(HostActivity host) throws Exception {
        // The tab fragments are children of the fragment in idFrame, not of the activity, which is
        // why the child fragment manager is searched.
        Fragment tabs = host.getSupportFragmentManager().findFragmentById(R.id.idFrame);
        List<List<String>> rows = new ArrayList<>();
        for (Class<?> tab : new Class<?>[]{MyJobListingFragment.class, MyCompletedJobsFragment.class}) {
            Fragment fragment = null;
            // The loop keeps the last child of the wanted tab class; if no child matches, fragment
            // stays null and the getView() call below throws.
            for (Fragment child : tabs.getChildFragmentManager().getFragments()) {
                fragment = tab.isInstance(child) ? child : fragment;
            }
            ListView list = (ListView) fragment.getView().findViewById(R.id.idJobListView);
            View progress = fragment.getView().findViewById(R.id.progressBar);
            // Rows are read only after the progress bar is gone and an adapter is set, so the list
            // reflects the finished load rather than an empty first pass.
            waitFor(() -> progress.getVisibility() == View.GONE && list.getAdapter() != null);
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each row view is bound fresh with a null convertView, and its status text is
                // appended to the item's id; for example, id 6002 with status Confirmed gives
                // "6002 Confirmed".
                TextView status = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.idTVStatus);
                texts.add(((MyJob) list.getAdapter().getItem(i)).getId() + " " + status.getText());
            }
            rows.add(texts);
        }
        return rows;
    }

    private MyJobDetail detail(String id) {
        Intent intent = new Intent(context, MyJobDetail.class).putExtra("id", id);
        return Robolectric.buildActivity(MyJobDetail.class, intent).setup().get();
    }

    /**
     * Looks in the column named after the module upper-cased plus _ID, so CustomModule4 looks at
     * CUSTOMMODULE4_ID. Returns null when no row matches, which the cancel test relies on.
     */
    private Map<String, String> record(String module, String id) {
        for (Map<String, String> row : server.getRecords(module)) {
            if (row.get(module.toUpperCase() + "_ID").equals(id)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void scheduledAndHistoryListTheUsersJobs() throws Exception {
        // Index 0 is the scheduled tab and index 1 the history tab, in the order
        // lists(HostActivity) visits them.
        List<List<String>> lists = lists();
        assertEquals("[6002 Confirmed, 6001 Confirmation required.]", lists.get(0).toString());
        assertEquals("[6003 Job Completed]", lists.get(1).toString());
    }

    @Test
    public void aRecreatedScreenRefreshesAndClosesWhatItOpened() throws Exception {
        // Realm's local instance count before opening is the baseline. After recreate, refresh and
        // destroy it must return to the same number, so every instance the screen opened has been
        // closed.
        int open = Realm.getLocalInstanceCount();
        ActivityController<HostActivity> controller = myJobs();
        controller.recreate();
        controller.get().findViewById(R.id.idTvRefresh).performClick();
        assertEquals("[6002 Confirmed, 6001 Confirmation required.]", lists(controller.get()).get(0).toString());
        controller.pause().stop().destroy();
        assertEquals(open, Realm.getLocalInstanceCount());
    }

    @Test
    public void confirmThenCompleteTextsTheClient() throws Exception {
        lists();
        MyJobDetail unconfirmed = detail("6001");
        assertEquals(context.getString(R.string.confirm), ((TextView) unconfirmed.findViewById(R.id.idBtnConfirm)).getText().toString());
        // The same button first confirms the job; its label then switches to complete, and a
        // second click completes it.
        unconfirmed.findViewById(R.id.idBtnConfirm).performClick();
        assertEquals(AppConstant.JOB_SUCCESSFULY_CONFIRMED, popup());
        assertEquals("yes", record("CustomModule4", "6001").get("JobConfirmed"));
        assertEquals(context.getString(R.string.complete), ((TextView) unconfirmed.findViewById(R.id.idBtnConfirm)).getText().toString());

        unconfirmed.findViewById(R.id.idBtnConfirm).performClick();
        assertEquals(AppConstant.JOB_SUCCESSFULY_COMPLETED, popup());
        assertEquals("yes", record("CustomModule4", "6001").get("JobCompleted"));
        // The completion text may reach the outbox after the popup, so the test waits for the
        // outbox instead of reading it at once.
        waitFor(() -> !server.getOutbox().isEmpty());
        Map<?, ?> sms = (Map<?, ?>) server.getOutbox().get(0).get("body");
        // The text body is the completion constant followed by the signed-in user's id, 3001.
        assertEquals(AppConstant.JOB_COMPLETION_TEST + "3001", sms.get("bodyText"));
        assertEquals("512-555-0101", sms.get("phonenumber"));

        // Reloading the lists shows the completed job moved from the scheduled tab to the history
        // tab.
        List<List<String>> lists = lists();
        assertEquals("[6002 Confirmed]", lists.get(0).toString());
        assertTrue(lists.get(1).contains("6001 Job Completed"));
    }

    @Test
    public void cancelDeletesTheJobAndCountsIt() throws Exception {
        lists();
        MyJobDetail job = detail("6001");
        // Cancel removes the server record and raises the cancel count to 1, both on the user's
        // record and in the session; the scheduled list then holds only the other job.
        job.findViewById(R.id.idBtnCancel).performClick();
        assertEquals(AppConstant.YOU_HAVE_SUCCESSFULLY_CANEL_JOB, popup());
        assertNull(record("CustomModule4", "6001"));
        assertEquals("1", record("CustomModule1", "3001").get(AppConstant.CANCEL_JOB_COUNT));
        assertEquals("1", SessionManagement.getStringValue(context, AppConstant.CANCEL_JOB_COUNT, ""));
        assertTrue(Realm.getDefaultInstance().where(MyJob.class).equalTo("id", "6001").findFirst().isDeleted());
        assertEquals("[6002 Confirmed]", lists().get(0).toString());
    }

    @Test
    public void aFailedUpdateSaysSo() throws Exception {
        lists();
        MyJobDetail job = detail("6002");
        // With the server stopped, the confirm request fails and the stored job keeps "no" as its
        // completed value.
        server.stop();
        job.findViewById(R.id.idBtnConfirm).performClick();
        assertEquals(AppConstant.FAILED_TO_UPDATE_RECORD, popup());
        assertEquals("no", Realm.getDefaultInstance().where(MyJob.class).equalTo("id", "6002").findFirst().getIs_completed());
    }

    @Test
    public void completedJobShowsItsPlaceDateAndContact() throws Exception {
        lists();
        Intent intent = new Intent(context, MyCompletedJobDetail.class).putExtra("id", "6003");
        MyCompletedJobDetail detail = Robolectric.buildActivity(MyCompletedJobDetail.class, intent).setup().get();
        // The required time is rendered as a full weekday-and-date string.
        assertEquals("Monday, March 03, 2025", ((TextView) detail.findViewById(R.id.idTVRequiredTime)).getText().toString());
        // Idling the main looper for two seconds lets the map and the geocoded marker settle
        // before getMapAsync is called. The callback writes into a one-element array because a
        // lambda can only capture effectively final locals.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        assertEquals(1, map[0].getMarkers().size());
        assertEquals(30.27, map[0].getMarkers().get(0).getPosition().latitude, 0.001);
        assertEquals("40 Elm St, Suite 2, Austin, TX 78702", map[0].getMarkers().get(0).getTitle());

        // The directions icon starts a VIEW intent whose daddr query parameter is the job's full
        // address, the same text used as the marker title.
        detail.findViewById(R.id.idIvGetDirection).performClick();
        Intent directions = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("40 Elm St, Suite 2, Austin, TX 78702", directions.getData().getQueryParameter("daddr"));

        detail.findViewById(R.id.idDateContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2025, picker.getDatePicker().getYear());
        // DatePicker months are zero-based, so 2 is the third month of the year.
        assertEquals(2, picker.getDatePicker().getMonth());
        assertEquals(3, picker.getDatePicker().getDayOfMonth());

        // The contact link starts ContactActivity with the client's phone in KEY_USER_PHONE, the
        // same extra ContactActivityTest passes in.
        detail.findViewById(R.id.idTvContact).performClick();
        Intent contact = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals("512-555-0103", contact.getStringExtra(AppConstant.KEY_USER_PHONE));
    }
}
