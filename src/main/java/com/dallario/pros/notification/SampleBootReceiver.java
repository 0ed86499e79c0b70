/*
 * At device start-up, reads every stored job that is neither confirmed nor completed and sets a
 * fresh alarm for each one still ahead, since alarms do not survive a restart.
 */
package com.dallario.pros.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dallario.pros.model.requests.MyJob;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.SessionManagement;
import com.dallario.pros.utility.Utility;

import io.realm.Realm;
import io.realm.RealmResults;

public class SampleBootReceiver extends BroadcastReceiver {

    private Realm realm;
    SampleAlarmReceiver alarm = new SampleAlarmReceiver();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            realm = Realm.getDefaultInstance();
            // notEqualTo keeps any flag value other than lowercase "yes", so "no" or "Yes" both
            // count as pending.
            RealmResults<MyJob> jobs = realm.where(MyJob.class)
                    .notEqualTo(AppConstant.IS_CONFIRMED, "yes")
                    .notEqualTo(AppConstant.IS_COMPLETED, "yes").findAll();

            for (MyJob myJob : jobs) {
                SessionManagement.getBoolean(context, myJob.getId(), false);
                long milliSecond = Utility.getDiffTime(myJob.getDate(), AppConstant.MMM_dd_yyyy);
                // Only a positive delay from getDiffTime is scheduled; zero or negative ones are
                // skipped.
                if (milliSecond > 0) {
                    alarm.setAlarm(context, milliSecond, myJob.getDate(), myJob.getJobType());
                }
            }
            realm.close();
        }
    }


}
