/*
 * Runs on IntentService's worker thread for each alarm, one intent at a time in arrival order. It
 * turns the job date and type from the intent into a notification that opens MainActivity, then
 * releases the wake lock SampleAlarmReceiver took.
 */
package com.dallario.pros.notification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dallario.pros.R;
import com.dallario.pros.activities.MainActivity;
import com.dallario.pros.utility.AppConstant;

import java.util.Date;

public class SampleSchedulingService extends IntentService {
    public static final String TAG = SampleSchedulingService.class.getName();
    NotificationCompat.Builder builder;
    private NotificationManager mNotificationManager;


    public SampleSchedulingService() {
        super("SchedulingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String date = intent.getStringExtra(AppConstant.JOB_DATE);
        String jobType = intent.getStringExtra(AppConstant.JOB_TYPE);
        sendNotification(date, jobType);

        // Release the wake lock provided by the BroadcastReceiver.
        SampleAlarmReceiver.completeWakefulIntent(intent);
    }


    private void sendNotification(String date, String jobType) {
        mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // Request code 0 with flags 0 means every notification shares one PendingIntent to
        // MainActivity, carrying no job data.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), 0);

        // Big text style shows the whole job type when expanded; auto-cancel removes the
        // notification once it is tapped.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(AppConstant.PLEASE_CONFIRM_JOB + " On "+date)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(jobType))
                        .setAutoCancel(true)
                        .setContentText(jobType);

        mBuilder.setContentIntent(contentIntent);
        // The id is the current time in whole seconds, so two notifications posted within the same
        // second share an id and the later replaces the earlier.
        int notificationId = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        mNotificationManager.notify(notificationId, mBuilder.build());
    }
}
