package com.adnetwork;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad network's SDK, which is not rebuilt here: every request answers one plain
 * view that reads as an ad.
 */
public final class ContentAds {

	private ContentAds() {
	}

	public static View request(Context context) {
		TextView ad = new TextView(context);
		ad.setText("Ad: sponsored content");
		ad.setGravity(Gravity.CENTER);
		ad.setPadding(16, 16, 16, 16);
		ad.setBackgroundColor(Color.rgb(255, 243, 196));
		ad.setTextColor(Color.BLACK);
		return ad;
	}
}
