/*
 * Robolectric tests of the Set as wallpaper item on the first photo. With storage permission the
 * photo is copied to Pictures, entered in the media store and offered through an
 * ACTION_ATTACH_DATA chooser. Without permission the action asks first, after a rationale dialog
 * when the system wants one. When no app takes the chooser, the wallpaper is set directly. Each
 * test starts from a fresh gallery and menu item built in launch.
 */
package com.garvilor.messenfeerappsla2019;

import static com.garvilor.messenfeerappsla2019.GalleryTest.PHOTOS;
import static com.garvilor.messenfeerappsla2019.GalleryTest.launchGallery;
import static com.garvilor.messenfeerappsla2019.GalleryTest.longPress;
import static com.garvilor.messenfeerappsla2019.GalleryTest.menuItem;
import static com.garvilor.messenfeerappsla2019.GalleryTest.read;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	/**
	 * The permission the action must hold before it writes the copy to shared storage.
	 */
	static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	Gallery200191 activity;
	MenuItem setAsWallpaper;

	@Before
	public void launch() {
		activity = launchGallery();
		RecyclerView grid = activity.findViewById(R.id.recycler);
		// Long-pressing cell 0 and taking item 0 gives the wallpaper MenuItem, which the tests
		// pass to onContextItemSelected instead of clicking the dialog.
		setAsWallpaper = menuItem(longPress(grid.getChildAt(0)), 0);
	}

	/** The ACTION_ATTACH_DATA intent inside the chooser that was started last, or null. */
	Intent attachIntent() {
		// getNextStartedActivity removes the intent it returns, so a later call sees the next
		// start or null.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		if (chooser == null) return null;
		// The chooser must wrap an ATTACH_DATA intent; any other action fails the test here.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		return attach;
	}

	@Test
	public void withPermissionCopiesPhotoAndOffersIt() throws Exception {
		// Granting the permission first takes the direct copy path without a permission request.
		shadowOf(activity.getApplication()).grantPermissions(STORAGE);
		byte[] photo = read(activity.getAssets().open(PHOTOS + "photo_1.png"));

		assertTrue(activity.onContextItemSelected(setAsWallpaper));
		List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		// The last broadcast is the media scan of the copy, and its file URI gives the copy's
		// path.
		Intent scan = broadcasts.get(broadcasts.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		File copy = new File(scan.getData().getPath());
		assertEquals("wallpaper.png", copy.getName());
		// The copy lies one folder below the public Pictures directory; that folder's name is not
		// checked.
		assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), copy.getParentFile().getParentFile());
		assertArrayEquals(photo, read(new FileInputStream(copy)));
		List<InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
		InsertStatement row = inserts.get(inserts.size() - 1);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
		assertEquals(copy.getPath(), row.getContentValues().getAsString(MediaStore.Images.ImageColumns.DATA));
		Intent attach = attachIntent();
		// The trailing numeric row id is cut off so the URI can be compared with the Images table,
		// which shows the chooser gets a media store row and not a file URI.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Uri.parse(attach.getData().toString().replaceFirst("/[0-9]+$", "")));
		int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
		// Both read and write grants must be set for the app that receives the intent.
		assertEquals(grants, attach.getFlags() & grants);

		// A second run must keep the first copy and write wallpaper1.png beside it with the same
		// bytes.
		activity.onContextItemSelected(setAsWallpaper);
		assertArrayEquals(photo, read(new FileInputStream(new File(copy.getParentFile(), "wallpaper1.png"))));
	}

	@Test
	public void withoutPermissionAsksFirst() {
		// With no grant and no rationale wanted, the request is made at once with request code 2,
		// for storage only.
		activity.onContextItemSelected(setAsWallpaper);
		PermissionsRequest direct = shadowOf(activity).getLastRequestedPermission();
		assertEquals(2, direct.requestCode);
		assertArrayEquals(new String[] { STORAGE }, direct.requestedPermissions);

		// Once the system wants a rationale, a dialog comes first, and its negative button must
		// leave the last request unchanged.
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
		activity.onContextItemSelected(setAsWallpaper);
		AlertDialog rationale = (AlertDialog)ShadowDialog.getLatestDialog();
		rationale.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(direct, shadowOf(activity).getLastRequestedPermission());

		// The positive button this time must issue a new request, again with code 2.
		activity.onContextItemSelected(setAsWallpaper);
		((AlertDialog)ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertNotSame(direct, request);
		assertEquals(2, request.requestCode);

		// Clears earlier starts so that attachIntent sees only what the results cause.
		shadowOf(activity).clearNextStartedActivities();
		activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[0]);
		assertNull(attachIntent());
		activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals("image/*", attachIntent().getType());
	}

	@Test
	public void withNoAppToTakeItSetsWallpaperDirectly() {
		shadowOf(activity.getApplication()).grantPermissions(STORAGE);
		// checkActivities makes startActivity throw when no activity matches, and with no app
		// registered for the chooser the action must set the wallpaper through WallpaperManager.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.onContextItemSelected(setAsWallpaper);
		assertEquals(120, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

		// The first WALLPAPER_CHANGED broadcast must show the success toast, and a second must
		// show none, so the total stays at one.
		activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
		activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
