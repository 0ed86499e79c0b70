package com.dallario.pros.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SessionManagement {

	public static final String TAG = "SessionManagement====>";
	
	/* Create session */
	public static boolean createSession(Context _context, String value) {
		SharedPreferences sp = _context.getSharedPreferences(
				"purify_pros_pref", Context.MODE_PRIVATE);
		sp.edit().putString("userinfo", value).commit();
		return true;
	}

	/* check any session */
	public static boolean chkSession(Context _context) {

		SharedPreferences sp = _context.getSharedPreferences(
				"purify_pros_pref", Context.MODE_PRIVATE);

		if (sp.getString("userinfo", null) != null)
			return true;
		else
			return false;

	}

	public static boolean setStringValue(Context context, String key,
			String value) {
		SharedPreferences settings = context.getSharedPreferences(
				"purify_pros_pref", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
		return true;
	}

	public static String getStringValue(Context context, String key,
			String defaultVal) {
		SharedPreferences settings = context.getSharedPreferences(
				"purify_pros_pref", 0);
		String val = settings.getString(key, defaultVal);
		return val;
	}

	public static boolean setIntValue(Context context, String key, int value) {
		SharedPreferences settings = context.getSharedPreferences(
				"purify_pros_pref", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
		return true;
	}

	public static int getIntValue(Context context, String key, int defaultVal) {
		SharedPreferences settings = context.getSharedPreferences(
				"purify_pros_pref", 0);
		int val = settings.getInt(key, defaultVal);
		return val;
	}

	public static boolean setLongValue(Context context, String key, long value) {
		SharedPreferences settings = context.getSharedPreferences(
				"purify_pros_pref", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(key, value);
		editor.commit();
		return true;
	}

	public static long getLongValue(Context context, String key,
			long defaultVal) {
		SharedPreferences settings = context.getSharedPreferences(
				"purify_pros_pref", 0);
		long val = settings.getLong(key, defaultVal);
		return val;
	}

	public static boolean setBoolean(Context context, String key,
			boolean value) {
		Log.e("set method======>", key + " " + value);
		key = key.trim().toLowerCase();
		SharedPreferences settings = context.getSharedPreferences(
				"purify_pros_pref", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();

		Log.e("set method ======>", key + " "
				+ settings.getBoolean(key, false));

		return true;
	}

	public static boolean getBoolean(Context context, String key,
			boolean defaultVal) {
		key = key.trim().toLowerCase();
		SharedPreferences settings = context.getSharedPreferences(
				"purify_pros_pref", 0);
		boolean val = settings.getBoolean(key, defaultVal);

		Log.e("======>", key + " " + settings.getBoolean(key, defaultVal));

		return val;
	}

	public static void logOut(Context context) {

		boolean isRemember = getBoolean(context, "is_remember", false);
		String token = getStringValue(context, "token", "");
		if (isRemember) {
			String u_name = getStringValue(context, "username", "");
			String pass = getStringValue(context, "password", "");

			SharedPreferences sp = context.getSharedPreferences(
					"purify_pros_pref", Context.MODE_PRIVATE);
			sp.edit().clear().commit();

			setStringValue(context, "username", u_name);
			setStringValue(context, "password", pass);
			setBoolean(context, "is_remember", (isRemember));

		} else {
			
			SharedPreferences sp = context.getSharedPreferences(
					"purify_pros_pref", Context.MODE_PRIVATE);
			sp.edit().clear().commit();
			
		}
		setStringValue(context, "token", token);
	}
}
