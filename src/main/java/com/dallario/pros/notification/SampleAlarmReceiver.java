/*
 * Schedules one-shot wake-up alarms for jobs and, when one fires, passes that job's date and type
 * on to SampleSchedulingService while a wake lock is held. setAlarm puts the date and type into a
 * broadcast addressed back to this receiver, sets it on the elapsed-time clock and enables
 * SampleBootReceiver so pending jobs can be scheduled again after a restart. cancelAlarm only
 * disables that boot receiver.
 */
package com.dallario.pros.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.dallario.pros.utility.AppConstant;

import java.util.Date;

public class SampleAlarmReceiver extends WakefulBroadcastReceiver {
    private AlarmManager alarmMgr;
    // One request code for each alarm, so an alarm set in the same second does not replace another
    private static int notify_id = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);


    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, SampleSchedulingService.class);
        service.putExtra(AppConstant.JOB_DATE, intent.getStringExtra(AppConstant.JOB_DATE));
        service.putExtra(AppConstant.JOB_TYPE, intent.getStringExtra(AppConstant.JOB_TYPE));
        // startWakefulService keeps the device awake until the service calls completeWakefulIntent
        // with this same intent.
        startWakefulService(context, service);
    }


    public void setAlarm(Context context, long milliSecond, String jobDate, String jobType) {
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, SampleAlarmReceiver.class);
        intent.putExtra(AppConstant.JOB_DATE, jobDate);
        intent.putExtra(AppConstant.JOB_TYPE, jobType);
        // With flags 0, a request code already used for an equal intent would hand back the old
        // PendingIntent with its old extras, so incrementing gives each job its own.
        final PendingIntent alarmIntent = PendingIntent.getBroadcast(context, notify_id++, intent, 0);
        // The delay counts from now and keeps running in deep sleep: milliSecond 3600000 fires one
        // hour later.
        alarmMgr.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + milliSecond,
                alarmIntent);
        ComponentName receiver = new ComponentName(context, SampleBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);


    }

    public void cancelAlarm(Context context) {
        ComponentName receiver = new ComponentName(context, SampleBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
