/*
 * Shows a date picker opened at the day given as a string when the dialog was made. newInstance
 * keeps that string in the fragment arguments, which survive recreation, and onCreateDialog parses
 * it in the AppConstant.MMM_dd_yyyy format each time the dialog is built.
 */
package com.dallario.pros.Custom;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.Utility;

import java.text.ParseException;
import java.util.Calendar;

/**
 * A calendar opened at a job's date ("MMMM dd,yyyy"), or at today when the date can't be read.
 */
public class CustomDatePickerDialog extends DialogFragment {

    private static final String DATE = "date";

    public static CustomDatePickerDialog newInstance(String date) {
        CustomDatePickerDialog dialog = new CustomDatePickerDialog();
        Bundle args = new Bundle();
        args.putString(DATE, date);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        try {
            // A ParseException leaves the calendar at the current time from getInstance, and so
            // does a NullPointerException, such as when the dialog was made without newInstance
            // and has no arguments.
            calendar.setTimeInMillis(Utility.getDateMilliSecond(getArguments().getString(DATE), AppConstant.MMM_dd_yyyy));
        } catch (ParseException | NullPointerException e) {
            // today
        }
        // Calendar months are 0-based, as DatePickerDialog expects, so the month passes through
        // unchanged.
        return new DatePickerDialog(getActivity(), null, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
