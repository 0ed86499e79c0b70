/*
 * Checks the open-jobs dashboard. HostActivity, opened on the open-jobs screen, fills Realm with
 * jobs and appointment types and lists the jobs the user may take, while a second pager tab lists
 * the same jobs in another order. OpenJobDetail accepts a job, which writes a record to the
 * server, updates the selected-jobs session value and schedules an alarm. openJobs(count) is the
 * synchronisation point: it opens a new host and returns only once both Realm and the adapter hold
 * exactly count jobs.
 */
package com.dallario.pros.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.dallario.pros.AppTest;
import com.dallario.pros.R;
import com.dallario.pros.fragments.JobListingFragment;
import com.dallario.pros.model.Job;
import com.dallario.pros.model.requests.AppointmentType;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.SessionManagement;
import com.dallario.pros.utility.Utility;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OpenJobsTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        signInAda();
    }

    /**
     * Reassigned by every openJobs call, so it always refers to the most recently opened screen.
     */
    private HostActivity host;

    /** Opens the dashboard's Open Jobs and waits until the list holds count jobs. */
    private ListView openJobs(int count) throws Exception {
        Intent intent = new Intent(context, HostActivity.class).putExtra(HostActivity.SCREEN, R.id.idBtnOpenJobs);
        host = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
        ListView list = (ListView) host.findViewById(R.id.idJobListView);
        // Waits on the stored Job count and the adapter count together, so a list shown before the
        // stored set is complete does not satisfy the wait.
        waitFor(() -> Realm.getDefaultInstance().where(Job.class).findAll().size() == count
                && list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /**
     * Formats each row as id:payout in adapter order, so the string comparisons check ordering as
     * well as values.
     */
    private static List<String> payouts(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Job job = (Job) list.getAdapter().getItem(i);
            rows.add(job.getId() + ":" + job.getTotalPayOut());
        }
        return rows;
    }

    @Test
    public void listsTheOpenJobsTheUserCanTakeWithTheirPayouts() throws Exception {
        ListView list = openJobs(2);
        assertEquals(104, Realm.getDefaultInstance().where(AppointmentType.class).findAll().size());
        // 7103 has a maid already, 7104 is beyond 30 days, 7105 has no forms; 7101 pays base 40 + tip 10 + 2 maids 10 +
        // half the price above the type's 20 = 70, 7102 is a fixed-payout type: base 45.
        assertEquals("[7101:70, 7102:45]", payouts(list).toString());
        assertEquals(" Apt 4, Austin, TX 78701", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.idTVAddress)).getText().toString());

        ViewPager pager = (ViewPager) host.findViewById(R.id.idVpOpenJobs);
        // The recent tab's fragment is taken from the pager adapter at position 1, and its list is
        // awaited before the pager switches to that tab.
        ListView recent = (ListView) ((JobListingFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1)).getView().findViewById(R.id.idJobListView);
        waitFor(() -> recent.getAdapter() != null && recent.getAdapter().getCount() == 2);
        pager.setCurrentItem(1);
        assertEquals("[7102:45, 7101:70]", payouts(recent).toString());

        Job second = (Job) list.getAdapter().getItem(1);
        // The job's date is reformatted from MMM_dd_yyyy to EEEE, giving the weekday name that the
        // session uses as an availability key.
        String day = Utility.formatDate(second.getDate(), AppConstant.MMM_dd_yyyy, AppConstant.EEEE);
        SessionManagement.setStringValue(context, day, AppConstant.NOT_AVAILABLE);
        // Marking that weekday unavailable and recording 7101 as already selected excludes both
        // remaining jobs, so openJobs(0) acts as the assertion: it returns only once the list is
        // empty.
        SessionManagement.setStringValue(context, AppConstant.GET_SELECTED_JOB, ",7101");
        openJobs(0);
    }

    @Test
    public void acceptMakesTheJobTheUsersAndSetsAReminder() throws Exception {
        // The first row is 7101, whose computed payout of 70 the record check later expects as
        // Price For Maid.
        Job job = (Job) openJobs(2).getAdapter().getItem(0);
        Intent intent = new Intent(context, OpenJobDetail.class).putExtra("id", job.getId());
        OpenJobDetail detail = Robolectric.buildActivity(OpenJobDetail.class, intent).setup().get();
        detail.findViewById(R.id.idBtnAccept).performClick();
        assertEquals(AppConstant.SUCCESSFULLY_ACCEPETED + "\n" + AppConstant.FULL_ADDRESS_NOW_AVAILABLE, popup());

        Map<String, String> record = null;
        // The accepted record is found by its Acuity Id; if several rows match, the last one wins.
        for (Map<String, String> row : server.getRecords(AppConstant.CustomModule4)) {
            if ("7101".equals(row.get("Acuity Id"))) {
                record = row;
            }
        }
        assertNotNull(record);
        assertEquals("3001", record.get("AcceptedBy"));
        assertEquals("no", record.get("JobConfirmed"));
        assertEquals("no", record.get("JobCompleted"));
        assertEquals("70", record.get("Price For Maid"));
        assertEquals(job.getDate(), record.get("Date"));
        assertEquals("1 Oak St, Apt 4, Austin, TX 78701", record.get("Enter your address"));
        assertTrue(SessionManagement.getStringValue(context, AppConstant.GET_SELECTED_JOB, "").contains("7101"));
        // Acceptance schedules a reminder with the AlarmManager, which the shadow exposes as the
        // next scheduled alarm.
        assertNotNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

        // A second detail opened for the same id is refused, and the reopened open list drops to
        // the other job only.
        OpenJobDetail twice = Robolectric.buildActivity(OpenJobDetail.class, intent).setup().get();
        twice.findViewById(R.id.idBtnAccept).performClick();
        assertEquals(AppConstant.THIS_JOB_IS_ALREADY_ACCEPTED, popup());
        assertEquals("[7102:45]", payouts(openJobs(1)).toString());
    }
}
