/*
 * Fixed answers about the wallpaper action: both checks always give false, and the fallback only
 * starts ACTION_SET_WALLPAPER, the system's wallpaper chooser.
 */
package com.garvilor.messenfeerappsla2019;

import android.app.Activity;
import android.content.Intent;

/** Device quirks of the wallpaper action; no device that the app knows needs one. */
public final class DeviceCompat {

	private DeviceCompat() {
	}

	public static boolean supportsSetAsIntent() {
		return false;
	}

	public static boolean hasWallpaperFallback() {
		return false;
	}

	/** Opens the system's wallpaper picker. */
	public static void showWallpaperFallback(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
