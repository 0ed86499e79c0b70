/*
 * Checks form input from EditText fields, and coordinates, and returns true only when the input
 * passes. Each field check trims the text first. On failure a check shows a single-button popup
 * through Utils, or a Toast, and moves focus to the field. Length messages append
 * AppConstant.LENGTH_VALIDATION formatted with the minimum and maximum.
 */
package com.dallario.pros.utility;

import android.app.Activity;
import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class Validation {

	public static boolean chkRequired(Activity context, EditText field,
			View containerView, String message, String fieldName,
			int min_length, int max_length) {

		// The trimmed text gives three outcomes: empty shows message, a length from min_length to
		// max_length inclusive passes, and any other length shows the field-name length message.
		// With 2 and 5, "abc" passes and "abcdef" fails.
		boolean isTrue = false;
		String fieldVal = field.getText().toString().trim();

		if (fieldVal.length() < 1) {
			// Focus goes to the container first and ends on the field.
			containerView.requestFocus();
			Utils.showSingleButtonPopupWindow(context, message);
			field.requestFocus();
		} else if (fieldVal.length() >= min_length
				&& fieldVal.length() <= max_length) {
			isTrue = true;
		} else {
			containerView.requestFocus();
			Utils.showSingleButtonPopupWindow(context, fieldName
					+ String.format(
							AppConstant.LENGTH_VALIDATION,
							min_length, max_length));
			field.requestFocus();
		}
		return isTrue;
	}

	public static boolean chkLatLong(Activity context, double lati,
			double longi, String message) {

		boolean isTrue = false;
		// Exactly 0 in either coordinate counts as missing, so a latitude of 0 with any longitude
		// fails.
		if (lati == 0 || longi == 0) {

			Utils.showSingleButtonPopupWindow(context, message);

		} else {
			isTrue = true;
		}
		return isTrue;
	}

	public static boolean chkLenghtValidate(Activity context, EditText field,
			View containerView, String fieldName, int min_length, int max_length) {

		boolean isTrue = true;

		String fieldVal = field.getText().toString().trim();
		// There is no separate empty check: with min_length 0 an empty field passes, and with 1 it
		// gets the length message.
		if (fieldVal.length() < min_length || fieldVal.length() > max_length) {
			containerView.requestFocus();
			Utils.showSingleButtonPopupWindow(context, fieldName
					+ String.format(
							AppConstant.LENGTH_VALIDATION,
							min_length, max_length));
			field.requestFocus();
			isTrue = false;
		}

		return isTrue;
	}

	public static boolean compareFields(Context context, EditText field1,
			EditText field2, View containerView1, View containerView2,
			String message, int min_length, int max_length) {

		boolean isTrue = true;

		String fieldVal1 = field1.getText().toString().trim();
		String fieldVal2 = field2.getText().toString().trim();

		// Lengths are checked before equality, so both failure paths show the same toast text;
		// only the length failure moves focus to field1.
		if (fieldVal1.length() >= min_length
				&& fieldVal1.length() <= max_length
				&& fieldVal2.length() >= min_length
				&& fieldVal2.length() <= max_length) {

			if (!fieldVal1.equals(fieldVal2)) {

				Toast.makeText(
						context,
						message + " and length between " + min_length + " to "
								+ max_length + " character", Toast.LENGTH_LONG)
						.show();

				isTrue = false;
			}

		} else {

			field1.requestFocus();

			Toast.makeText(
					context,
					message + " and length between " + min_length + " to "
							+ max_length + " character", Toast.LENGTH_LONG)
					.show();
			isTrue = false;
		}
		return isTrue;
	}

	public static boolean chkEmailAddress(Activity context, EditText field,
			View containerView, String message, String fieldName,
			int min_length, int max_length) {

		boolean isTrue = false;
		String fieldVal = field.getText().toString().trim();

		// The checks run in this order: empty, then length, then the address pattern; an empty
		// field and a malformed address both show message.
		if (fieldVal.length() < 1) {
			containerView.requestFocus();
			Utils.showSingleButtonPopupWindow(context, message);
			field.requestFocus();
		} else {

			if (fieldVal.length() >= min_length
					&& fieldVal.length() <= max_length) {

				if (!Patterns.EMAIL_ADDRESS.matcher(fieldVal)
						.matches()) {

					containerView.requestFocus();
					Utils.showSingleButtonPopupWindow(context, message);
					field.requestFocus();
				} else {
					isTrue = true;
				}
			} else {
				containerView.requestFocus();
				Utils.showSingleButtonPopupWindow(context, fieldName
						+ String.format(
								AppConstant.LENGTH_VALIDATION,
								min_length, max_length));
				field.requestFocus();
			}
		}
		return isTrue;
	}

	public static boolean chkEmailAddress(String email) {

		boolean isTrue;

		// Matches the whole string against Patterns.EMAIL_ADDRESS without trimming, so leading or
		// trailing spaces make it fail.
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			isTrue = false;
		} else {
			isTrue = true;
		}

		return isTrue;
	}

}
