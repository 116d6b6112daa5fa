/*
 * A constant false answer, so a check of it never turns the wallpaper action off.
 */
package com.garvilor.messenfeerappsla2019;

/** The app's switch for the Set as wallpaper action: it is on. */
public final class WallpaperSupport {

	private WallpaperSupport() {
	}

	public static boolean isDisabled() {
		return false;
	}
}
