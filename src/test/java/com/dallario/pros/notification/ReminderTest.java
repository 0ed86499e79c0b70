/*
 * Drives the reminder flow under Robolectric, where alarms and services never fire on their own.
 * The first test follows one alarm end to end. Setting it must enable the boot receiver. The
 * alarm's saved intent is then handed to the alarm receiver, the service it starts is run by hand,
 * and the one notification that service posts is checked. Cancelling must disable the boot
 * receiver again. The second test stores jobs in Realm, sends a boot broadcast, and identifies
 * each scheduled alarm by the job type its intent carries.
 */
package com.dallario.pros.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dallario.pros.activities.MainActivity;
import com.dallario.pros.model.requests.MyJob;
import com.dallario.pros.utility.AppConstant;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * JUnit makes a new test object for each test, so these fields are read afresh each time. The
     * shadow records every alarm set through this context's AlarmManager.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    /**
     * This receiver's enabled state shows whether setting or cancelling the alarm switched
     * boot-time rescheduling on or off.
     */
    private final ComponentName bootReceiver = new ComponentName(context, SampleBootReceiver.class);

    @Test
    public void anAlarmPostsTheConfirmationNotification() {
        // The date and job type given here are what the posted notification must show further
        // down.
        new SampleAlarmReceiver().setAlarm(context, 60000, "March 3, 2031", "Standard Cleaning");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager().getComponentEnabledSetting(bootReceiver));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Robolectric does not fire alarms, so the intent saved in the alarm's PendingIntent is
        // delivered to the receiver by hand.
        new SampleAlarmReceiver().onReceive(context, shadowOf(alarm.operation).getSavedIntent());
        Intent service = shadowOf(context).getNextStartedService();
        assertEquals(SampleSchedulingService.class.getName(), service.getComponent().getClassName());
        // Started services are only recorded, not run, so the intent service is built and its
        // intent handled directly. This is the step that must post the notification checked below.
        Robolectric.buildIntentService(SampleSchedulingService.class, service).create().handleIntent();

        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(AppConstant.PLEASE_CONFIRM_JOB + " On March 3, 2031", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("Standard Cleaning", shadowOf(posted.get(0)).getContentText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        // Cancelling must undo setAlarm's side effect and switch the boot receiver off again.
        new SampleAlarmReceiver().cancelAlarm(context);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.getPackageManager().getComponentEnabledSetting(bootReceiver));
    }

    /**
     * Builds an unsaved job dated inDays from today, in the same "MMMM d, yyyy" form the first
     * test passes, with the given flag strings. Its job type is "Job <id>" so each alarm can be
     * traced back to its job.
     */
    private static MyJob job(String id, int inDays, String confirmed, String completed) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, inDays);
        MyJob job = new MyJob();
        job.setId(id);
        job.setDate(new SimpleDateFormat("MMMM d, yyyy", Locale.US).format(day.getTime()));
        job.setJobType("Job " + id);
        job.setIs_confirmed(confirmed);
        job.setIs_completed(completed);
        return job;
    }

    @Test
    public void afterBootOnlyUpcomingUnconfirmedJobsGetAlarms() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Job 1 is the only one that should pass every check: 2 is confirmed, 3 is three days past
        // and 4 is completed. Job 5 shows that four days ahead still gets an alarm.
        realm.copyToRealmOrUpdate(Arrays.asList(job("1", 3, "no", "no"), job("2", 3, "yes", "no"),
                job("3", -3, "no", "no"), job("4", 3, "no", "yes"), job("5", 4, "no", "no")));
        realm.commitTransaction();

        // Only the receiver's onReceive runs, so any alarms can come only from the jobs just
        // stored.
        new SampleBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        List<String> reminded = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            reminded.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra(AppConstant.JOB_TYPE));
        }
        // The order in which the alarms were scheduled is not checked, so the job types are sorted
        // before comparing.
        Collections.sort(reminded);
        assertEquals("[Job 1, Job 5]", reminded.toString());
    }
}
