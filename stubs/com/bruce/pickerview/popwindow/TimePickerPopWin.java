/*
 * Stand-in for the brucetoo PickerView time picker (not served by any registry): a dialog listing the
 * times of the day at the builder's interval; the picked one goes to the listener as "hh:mm AM".
 */
package com.bruce.pickerview.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimePickerPopWin {

    public interface OnTimePickListener {
        void onTimePickCompleted(int hour, int minute, String AM_PM, String times);
    }

    private final Builder builder;

    private TimePickerPopWin(Builder builder) {
        this.builder = builder;
    }

    /**
     * Shows a list dialog of times, titled with the confirm text, where one tap picks a time and
     * there is no cancel button. The library instead shows a popup of scroll wheels with confirm
     * and cancel buttons.
     */
    public void showPopWin(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        final List<int[]> times = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int minutes = 0; minutes < 24 * 60; minutes += builder.interval) {
            int[] time = {minutes / 60, minutes % 60};
            times.add(time);
            labels.add(format(time[0], time[1]));
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int[] time = times.get(position);
                builder.listener.onTimePickCompleted(time[0], time[1], time[0] < 12 ? "AM" : "PM",
                        format(time[0], time[1]));
                dialog.dismiss();
            }
        });
        dialog.setTitle(builder.textConfirm);
        dialog.setContentView(list);
        dialog.show();
    }

    private static String format(int hour, int minute) {
        int twelve = hour % 12 == 0 ? 12 : hour % 12;
        return String.format(Locale.US, "%02d:%02d %s", twelve, minute, hour < 12 ? "AM" : "PM");
    }

    public static class Builder {
        private final OnTimePickListener listener;
        private String textConfirm = "";
        private int interval = 1;

        public Builder(Context context, OnTimePickListener listener) {
            this.listener = listener;
        }

        public Builder textConfirm(String text) {
            textConfirm = text;
            return this;
        }

        /**
         * Ignored in this stub, whereas the library puts this text on its cancel button.
         */
        public Builder textCancel(String text) {
            return this;
        }

        public Builder btnTextSize(int size) {
            return this;
        }

        public Builder viewTextSize(int size) {
            return this;
        }

        public Builder setInterval(int minutes) {
            interval = minutes;
            return this;
        }

        public Builder colorCancel(int color) {
            return this;
        }

        public Builder colorConfirm(int color) {
            return this;
        }

        public TimePickerPopWin build() {
            return new TimePickerPopWin(this);
        }
    }
}
