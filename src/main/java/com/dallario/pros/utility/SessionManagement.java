/*
 * Persists the app's key-value settings in one private SharedPreferences file named by
 * AppConstant.PREFERENCE_NAME, which every method opens again from the given Context. Typed
 * setters write through an editor and commit synchronously. Matching getters return the stored
 * value or the caller's default. A session is simply the presence of the user-info string, and
 * logOut wipes the whole file but writes back the token and, when the remember flag is set, the
 * saved username, password and that flag.
 */
package com.dallario.pros.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SessionManagement {

	public static final String TAG = "SessionManagement====>";
	
	/* Create session */
	public static boolean createSession(Context _context, String value) {
		SharedPreferences sp = _context.getSharedPreferences(
				AppConstant.PREFERENCE_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(AppConstant.PREFERENCE_KEY_USERINFO, value).commit();
		return true;
	}

	/* check any session */
	public static boolean chkSession(Context _context) {

		SharedPreferences sp = _context.getSharedPreferences(
				AppConstant.PREFERENCE_NAME, Context.MODE_PRIVATE);

		// Any stored string counts as a session; only an absent key gives false.
		if (sp.getString(AppConstant.PREFERENCE_KEY_USERINFO, null) != null)
			return true;
		else
			return false;

	}

	public static boolean setStringValue(Context context, String key,
			String value) {
		SharedPreferences settings = context.getSharedPreferences(
				AppConstant.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
		return true;
	}

	public static String getStringValue(Context context, String key,
			String defaultVal) {
		SharedPreferences settings = context.getSharedPreferences(
				AppConstant.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return settings.getString(key, defaultVal);
	}

	public static boolean setIntValue(Context context, String key, int value) {
		SharedPreferences settings = context.getSharedPreferences(
				AppConstant.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
		return true;
	}

	public static int getIntValue(Context context, String key, int defaultVal) {
		SharedPreferences settings = context.getSharedPreferences(
				AppConstant.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return settings.getInt(key, defaultVal);
	}

	public static boolean setLongValue(Context context, String key, long value) {
		SharedPreferences settings = context.getSharedPreferences(
				AppConstant.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(key, value);
		editor.commit();
		return true;
	}

	public static long getLongValue(Context context, String key,
			long defaultVal) {
		SharedPreferences settings = context.getSharedPreferences(
				AppConstant.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return settings.getLong(key, defaultVal);
	}

	public static boolean setBoolean(Context context, String key,
			boolean value) {
		Log.e("set method======>", key + " " + value);
		// Boolean keys are trimmed and lowercased before use, so "Remember " and "remember" reach
		// the same entry; such values must be read back through getBoolean rather than by the raw
		// key.
		key = key.trim().toLowerCase();
		SharedPreferences settings = context.getSharedPreferences(
				AppConstant.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();

		Log.e("set method ======>", key + " "
				+ settings.getBoolean(key, false));

		return true;
	}

	public static boolean getBoolean(Context context, String key,
			boolean defaultVal) {
		// Applies the same trim and lowercase as setBoolean so the lookup finds the entry that
		// setBoolean wrote.
		key = key.trim().toLowerCase();
		SharedPreferences settings = context.getSharedPreferences(
				AppConstant.PREFERENCE_NAME, Context.MODE_PRIVATE);
		boolean val = settings.getBoolean(key, defaultVal);

		Log.e("======>", key + " " + settings.getBoolean(key, defaultVal));

		return val;
	}

	public static void logOut(Context context) {

		// The values that must survive are read before the file is wiped, since clear() erases
		// every key.
		boolean isRemember = getBoolean(context, AppConstant.PREFERENCE_KEY_IS_REMEMBER_CREDENTIALS, false);
		String token = getStringValue(context, AppConstant.TOKEN, "");
		if (isRemember) {
			String u_name = getStringValue(context, AppConstant.PREFERENCE_KEY_USERNAME, "");
			String pass = getStringValue(context, AppConstant.PREFERENCE_KEY_PASSWORD, "");

			SharedPreferences sp = context.getSharedPreferences(
					AppConstant.PREFERENCE_NAME, Context.MODE_PRIVATE);
			// clear() and commit() run in one edit, so every key, including the user-info session,
			// is gone before the saved values are written back one by one.
			sp.edit().clear().commit();

			setStringValue(context, AppConstant.PREFERENCE_KEY_USERNAME, u_name);
			setStringValue(context, AppConstant.PREFERENCE_KEY_PASSWORD, pass);
			setBoolean(context, AppConstant.PREFERENCE_KEY_IS_REMEMBER_CREDENTIALS, isRemember);

		} else {
			
			SharedPreferences sp = context.getSharedPreferences(
					AppConstant.PREFERENCE_NAME, Context.MODE_PRIVATE);
			sp.edit().clear().commit();
			
		}
		// The token is restored in both branches; a token that was never stored comes back as the
		// empty-string default, so the key exists after logout.
		setStringValue(context, AppConstant.TOKEN, token);
	}
}
