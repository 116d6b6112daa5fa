/*
 * Full-photo screen: the base hooks give it the photo_content layout and its title. onCreate then
 * decodes one asset on the main thread and puts it in the photo view. The intent's index picks a
 * name from the Gallery200191_photo_files array, and that name is joined to a fixed asset folder.
 */
package com.garvilor.messenfeerappsla2019;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** Shows the photo at the extra index_position full-size. */
public class Gallery200191_Content extends AndromoActivity {

	@Override
	protected final boolean hasCustomBehavior() {
		return false;
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityType() {
		return "Photo Content";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery200191_activity_title);
	}

	@Override
	protected final boolean isSettingEnabled() {
		return false;
	}

	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_content);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupContent();

		// A missing extra gives 0, the first photo; an index outside the array throws
		// ArrayIndexOutOfBoundsException.
		int position = getIntent().getIntExtra("index_position", 0);
		String[] files = getResources().getStringArray(R.array.Gallery200191_photo_files);
		try (InputStream in = getAssets().open("Gallery200191/gallery_963791_650169_200191/" + files[position])) {
			((ImageView)findViewById(R.id.photo)).setImageBitmap(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			// A file missing from the assets leaves the view empty, and the error is only printed.
			e.printStackTrace();
		}
	}
}
