/*
 * Launches the manifest's launcher activity in Robolectric and waits for each visible grid cell's
 * thumbnail. It then records the title, then each cell's position, size, photo file name and
 * decoded size, and then the text of each ad view.
 */
package com.garvilor.messenfeerappsla2019;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The app's start in its host, not a test (surefire's default run leaves it out): Robolectric
 * builds the manifest's launcher activity to resumed and visible, as a launcher does, and this
 * prints what its window shows, also written to target/window.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryStart {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The activity comes from the manifest's launcher entry, not from a class named in code; a
		// null intent would throw on the next line.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs create, start, post-create, resume and visible, so the views are laid out
		// before they are read.
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		RecyclerView grid = activity.findViewById(R.id.recycler);
		// Only cells that are laid out are children, so getChildAdapterPosition maps each child
		// back to its index in this array.
		String[] photos = activity.getResources().getStringArray(R.array.Gallery200191_photo_index_files);

		StringBuilder window = new StringBuilder("Title: " + activity.getTitle() + "\n");
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			ImageView thumbnail = cell.findViewById(R.id.thumbnail);
			// Waits up to about five seconds for the decode; a cell still empty after that is
			// printed as no photo.
			GalleryTest.awaitThumbnail(thumbnail);
			BitmapDrawable photo = (BitmapDrawable)thumbnail.getDrawable();
			window.append(String.format("Cell %d at (%d, %d), %dx%d: %s, %s%n", i + 1, cell.getLeft(), cell.getTop(), cell.getWidth(), cell.getHeight(),
					photos[grid.getChildAdapterPosition(cell)], photo == null ? "no photo" : "photo " + photo.getBitmap().getWidth() + "x" + photo.getBitmap().getHeight()));
		}
		LinearLayout ads = activity.findViewById(R.id.contentAdLayout);
		for (int i = 0; i < ads.getChildCount(); i++) {
			// The cast assumes every child of the ad area is a TextView.
			window.append("Ad area: ").append(((TextView)ads.getChildAt(i)).getText()).append('\n');
		}
		System.out.print(window);
		// Throws if the target folder does not exist; the path is relative to the working
		// directory.
		Files.write(Paths.get("target", "window.txt"), window.toString().getBytes("UTF-8"));
	}
}
