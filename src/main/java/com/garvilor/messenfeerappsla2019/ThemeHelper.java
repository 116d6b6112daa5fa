/*
 * Reads the theme resource id from the app's ApplicationInfo; it is 0 when the manifest sets none.
 */
package com.garvilor.messenfeerappsla2019;

import android.content.Context;

public final class ThemeHelper {

	private ThemeHelper() {
	}

	/** The theme that the manifest gives the app. */
	public static int getThemeId(Context context) {
		return context.getApplicationInfo().theme;
	}
}
