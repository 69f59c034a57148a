/*
 * Wraps one private SharedPreferences file, named by a string resource, with typed get and set
 * helpers. Every write commits at once, and errors are printed rather than thrown. A missing key
 * reads as false, null or 0.
 */
package com.norrinix.netrunclient.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrinix.netrunclient.R;

public class SessionData {

	Context context;
	SharedPreferences pref;
	/**
	 * Holds the last boolean that was read, so a failed read in getBoolean returns the previous
	 * result rather than false.
	 */
	boolean flag = false;

	public SessionData(Context context) {
		this.context = context;
		pref = context.getSharedPreferences(context.getResources().getString(R.string.preference_name), Context.MODE_PRIVATE);
	}

	// Store boolean
	public void setBoolean(String tag, boolean bool) {
		try {
			SharedPreferences.Editor edit = pref.edit();
			edit.putBoolean(tag, bool);
			// commit writes synchronously, so the value is on disk by the time the setter returns.
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Retrieve Boolean
	public boolean getBoolean(String tag) {
		try {
			flag = pref.getBoolean(tag, false);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return flag;
	}

	// Store string
	public void setString(String tag, String val) {
		try {
			SharedPreferences.Editor edit = pref.edit();
			edit.putString(tag, val);
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Retrieve string; on failure the tag itself is returned
	public String getString(String tag) {
		try {
			// A key that holds a value of another type throws a ClassCastException here.
			tag = pref.getString(tag, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tag;
	}

	// Store int
	public void setInteger(String tag, int val) {
		try {
			SharedPreferences.Editor edit = pref.edit();
			edit.putInt(tag, val);
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Retrieve int
	public int getInteger(String tag) {
		int storedVal = 0;
		try {
			storedVal = pref.getInt(tag, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return storedVal;
	}

	/* to delete all data */
	public void clearData() {
		try {
			// Removes every key in this file, including all the login data that SaveLoginDetails
			// stored.
			pref.edit().clear().commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
