/*
 * Template for the app's screens: subclasses give their layout, title and flags through abstract
 * hooks, and setupContent applies the layout first, then the title. SettingsHelper reads boolean
 * flags from the default shared preferences.
 */
package com.garvilor.messenfeerappsla2019;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: a screen names its layout and title through these hooks, and
 * setupContent() shows them.
 */
public abstract class AndromoActivity extends AppCompatActivity {

	protected abstract boolean hasCustomBehavior();

	public abstract String[] getActivityClasses();

	protected abstract String getActivityType();

	protected abstract String getActivityTitle();

	protected abstract boolean isSettingEnabled();

	protected abstract void setContentLayout();

	/**
	 * Empty here, so calling it on a screen that does not override it changes nothing.
	 */
	public void reloadContentAd() {
	}

	protected void setupContent() {
		setContentLayout();
		setTitle(getActivityTitle());
	}

	public static class SettingsHelper {

		/** The flag stored under the key in the app's default preferences; false when unset. */
		public boolean isEnabled(Context context, String key) {
			return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
		}
	}
}
