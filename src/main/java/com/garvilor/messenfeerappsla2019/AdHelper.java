/*
 * Swaps the ad in a layout: all of the layout's children are removed, then one new ad view is
 * added.
 */
package com.garvilor.messenfeerappsla2019;

import android.app.Activity;
import android.widget.LinearLayout;

import com.adnetwork.ContentAds;

public final class AdHelper {

	private AdHelper() {
	}

	/** Puts a content ad from the ad service into the layout, in place of the one before. */
	public static void loadContentAd(Activity activity, LinearLayout layout) {
		// A null layout means nothing is done, not even an ad request.
		if (layout == null) return;
		layout.removeAllViews();
		layout.addView(ContentAds.request(activity));
	}
}
