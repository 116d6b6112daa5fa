/*
 * BitmapCache calls onLoaded on the main thread, and the image is shown only if the view's tag
 * still equals the key given here.
 */
package com.garvilor.messenfeerappsla2019;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Puts a decoded thumbnail on its view, unless the view was recycled for another photo. */
public final class ThumbnailLoader {

	private final ImageView view;
	private final String key;

	public ThumbnailLoader(ImageView view, String key) {
		this.view = view;
		this.key = key;
	}

	void onLoaded(BitmapDrawable drawable) {
		// A null key would throw here, whereas a null tag only fails the match.
		if (key.equals(view.getTag())) {
			view.setImageDrawable(drawable);
		}
	}
}
