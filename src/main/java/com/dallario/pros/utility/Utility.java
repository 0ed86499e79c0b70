/*
 * Gathers static helpers the screens call directly: a connectivity check, one shared blocking
 * progress dialog, a one-button message dialog, date arithmetic and formatting, address geocoding
 * and activity launching. The progress dialog lives in a static field, so setProgressDialog and
 * dismissProgressDialog act on the same dialog whichever screen calls them. The date helpers build
 * a new SimpleDateFormat on each call rather than sharing one. They parse with getDateMilliSecond
 * and format back with formatDate, and those two carry any ParseException up to the caller.
 */
package com.dallario.pros.utility;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Screen, network and date helpers shared by the screens. Dates are read and written in US
 * English, the language of the servers' dates.
 */
public class Utility {

    /**
     * Only one progress dialog is tracked at a time. It holds the context it was made with until
     * it is dismissed.
     */
    private static ProgressDialog progressDialog;

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active. That case counts as not
        // connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows one blocking progress dialog; a second call replaces the first.
     */
    public static void setProgressDialog(Context context, String message) {
        // The old dialog is closed first. Otherwise it would stay on screen with nothing left
        // pointing at it to close it.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // The dialog cannot be cancelled, so the back key does not close it. Only
        // dismissProgressDialog ends it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so a later call starts clean.
        progressDialog = null;
    }

    public static void showSingleButtonPopupWindow(Activity activity, String message) {
        showSingleButtonPopupWindow(activity, message, null);
    }

    /**
     * A message with one OK button that closes it, then runs onOk when there is one.
     */
    public static void showSingleButtonPopupWindow(Activity activity, String message, final Runnable onOk) {
        final Dialog dialog = new Dialog(activity, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.single_button_dialog);
        TextView txtmsg = (TextView) dialog.findViewById(R.id.idTvMessage);
        txtmsg.setTypeface(MyApplication.regular);
        txtmsg.setText(message);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        btnOk.setTypeface(MyApplication.medium);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before onOk runs, so onOk may open another dialog or finish
                // the activity.
                dialog.dismiss();
                if (onOk != null) {
                    onOk.run();
                }
            }
        });
        dialog.show();
    }

    /**
     * Milliseconds from now until the date; negative once it has passed, 0 when it can't be read.
     */
    public static long getDiffTime(String date, String format) {
        try {
            // The result is the target time minus now. For example, a date one hour ahead gives
            // about 3,600,000.
            return getDateMilliSecond(date, format) - System.currentTimeMillis();
        } catch (ParseException e) {
            // An unreadable date gives the same 0 as a date exactly now, so callers cannot tell
            // the two apart.
            return 0;
        }
    }

    public static String getCurrentDate(String format) {
        return getCurrentDate(format, 0);
    }

    /**
     * Today plus days, in format.
     */
    public static String getCurrentDate(String format, int days) {
        Calendar calendar = Calendar.getInstance();
        // days may be negative. For example, -1 gives yesterday, and the month and year roll over
        // as needed.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(format, Locale.US).format(calendar.getTime());
    }

    public static String formatDate(String date, String inFormat, String outFormat) throws ParseException {
        // The date must match inFormat, or a ParseException reaches the caller.
        return new SimpleDateFormat(outFormat, Locale.US).format(new SimpleDateFormat(inFormat, Locale.US).parse(date));
    }

    /**
     * "Today" or "Tomorrow" when the date is that day as seen at currentTime, else the date in
     * outFormat.
     */
    public static String headerFormatDate(String date, String inFormat, String outFormat, long currentTime) throws ParseException {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(getDateMilliSecond(date, inFormat));
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(currentTime);
        // Each pass compares against today and then moves today forward one day. A date one day
        // after currentTime's day matches on the second pass as "Tomorrow", and any other date
        // falls through to outFormat.
        for (String name : new String[]{"Today", "Tomorrow"}) {
            if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                return name;
            }
            today.add(Calendar.DAY_OF_MONTH, 1);
        }
        return formatDate(date, inFormat, outFormat);
    }

    /**
     * How long before now the time was, in its largest whole unit: "just now", "5 minutes ago",
     * "1 day ago".
     */
    public static String printDateInPretty(long time, long now) {
        // A time later than now is clamped to 0 seconds, so it reads "just now" and never gives a
        // negative count.
        long seconds = Math.max(0, (now - time) / 1000);
        // Months count as 30 days and years as 365. The units run from largest to smallest, so the
        // first one that fits wins. For example, 90,061 seconds is not a whole week, but 90,061 /
        // 86,400 gives 1, so the result is "1 day ago".
        long[] sizes = {365L * 24 * 3600, 30L * 24 * 3600, 7L * 24 * 3600, 24 * 3600, 3600, 60};
        String[] units = {"year", "month", "week", "day", "hour", "minute"};
        for (int i = 0; i < sizes.length; i++) {
            long count = seconds / sizes[i];
            if (count > 0) {
                return count + " " + units[i] + (count > 1 ? "s" : "") + " ago";
            }
        }
        return "just now";
    }

    public static long getDateMilliSecond(String date, String format) throws ParseException {
        return new SimpleDateFormat(format, Locale.US).parse(date).getTime();
    }

    /**
     * The first place the geocoder finds for the address, or null.
     */
    public static Address getLocationFromAddress(String address, Context context) throws IOException {
        // At most one match is asked for. The geocoder does its lookup on the calling thread, so
        // keep this off the main thread.
        List<Address> addresses = new Geocoder(context, Locale.US).getFromLocationName(address, 1);
        return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
    }

    public static void launchIntent(Activity activity, Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
