/*
 * Robolectric tests of the gallery screen: before each test a fresh screen is launched. The tests
 * then drive the grid by tap and long press and check the title and layout numbers, the started
 * intents, the context menu, bytes shared through FileAssetProvider, and the ad reload. The static
 * helpers here are also used by GalleryStart and WallpaperTest, so changing them affects those
 * classes too.
 */
package com.garvilor.messenfeerappsla2019;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/**
	 * Asset folder of the photos, and also the path that share URIs carry after the provider
	 * authority.
	 */
	static final String PHOTOS = "Gallery200191/gallery_963791_650169_200191/";

	Gallery200191 activity;
	RecyclerView grid;

	@Before
	public void launch() {
		activity = launchGallery();
		grid = activity.findViewById(R.id.recycler);
	}

	static Gallery200191 launchGallery() {
		Gallery200191 gallery = Robolectric.buildActivity(Gallery200191.class).setup().get();
		// Idling the main looper runs the tasks posted during setup before a test looks at the
		// views.
		shadowOf(Looper.getMainLooper()).idle();
		return gallery;
	}

	/** Runs the main looper until the thumbnail decoded off the main thread is on the view. */
	static void awaitThumbnail(ImageView thumbnail) throws InterruptedException {
		// Each round sleeps 10 ms so the pool thread can decode, then idles the looper to run the
		// posted onLoaded; 500 rounds cap the wait near 5 s, after which the drawable may still be
		// null.
		for (int i = 0; i < 500 && thumbnail.getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Long-presses the cell and answers the context menu that shows. */
	static AlertDialog longPress(View cell) {
		cell.performLongClick();
		// Only the latest dialog is returned, so after a second long press the first menu can no
		// longer be reached here.
		return (AlertDialog)ShadowDialog.getLatestDialog();
	}

	static MenuItem menuItem(AlertDialog menu, int index) {
		// The cast relies on the dialog's list adapter holding MenuItem objects in menu order.
		return (MenuItem)menu.getListView().getAdapter().getItem(index);
	}

	static byte[] read(InputStream in) throws Exception {
		// The stream is closed after reading, so callers can pass a freshly opened stream inline.
		try (InputStream stream = in) {
			return stream.readAllBytes();
		}
	}

	static int bitmapWidth(ImageView view) {
		// Throws if the view holds no bitmap drawable yet, so wait for the thumbnail first.
		return ((BitmapDrawable)view.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void showsTitleAndGridOfEveryPhoto() throws Exception {
		assertEquals("Photo Gallery", activity.getSupportActionBar().getTitle());
		assertEquals(4, grid.getChildCount());
		// Robolectric's 320x470 screen: thirds of 106 leave room, so 4 columns of 80.
		assertEquals(4, ((GridLayoutManager)grid.getLayoutManager()).getSpanCount());
		View cell = grid.getChildAt(1);
		// 2 px on the left is half the spacing that GridSpacingDecoration puts on every side.
		assertEquals(2, grid.getLayoutManager().getLeftDecorationWidth(cell));
		ImageView thumbnail = cell.findViewById(R.id.thumbnail);
		// The view is 80 px wide while the decoded bitmap below is 140 px, so the image is scaled
		// for display and not decoded smaller.
		assertEquals(80, thumbnail.getLayoutParams().width);
		awaitThumbnail(thumbnail);
		assertEquals(140, bitmapWidth(thumbnail));
	}

	@Test
	public void tapOpensThatPhoto() {
		// Tapping the second cell must start the content screen with index 1; the mask check lets
		// other flags be set beside CLEAR_TOP.
		grid.getChildAt(1).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Gallery200191_Content.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("index_position", -1));
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The started intent is fed to the content screen, which checks that the index picks the
		// same 140 px wide photo.
		Gallery200191_Content content = Robolectric.buildActivity(Gallery200191_Content.class, started).setup().get();
		assertEquals(140, bitmapWidth((ImageView)content.findViewById(R.id.photo)));
	}

	@Test
	public void longPressGivesContextMenu() {
		AlertDialog menu = longPress(grid.getChildAt(2));
		assertEquals("Photo", shadowOf(menu).getTitle());
		assertEquals(2, menu.getListView().getAdapter().getCount());
		MenuItem wallpaper = menuItem(menu, 0);
		MenuItem share = menuItem(menu, 1);
		assertEquals("Set as wallpaper", wallpaper.getTitle());
		// Both items have item id 2 and differ only by group, 1 or 3, so only the group tells them
		// apart.
		assertEquals(1, wallpaper.getGroupId());
		assertEquals(2, wallpaper.getItemId());
		assertEquals("Share", share.getTitle());
		assertEquals(3, share.getGroupId());
		assertEquals(2, share.getItemId());
	}

	@Test
	public void shareHandsOverThePhotoBytes() throws Exception {
		AlertDialog menu = longPress(grid.getChildAt(3));
		// Item 1 is Share, which must start a chooser that wraps ACTION_SEND.
		shadowOf(menu).clickOnItem(1);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The URI is the provider authority followed by the asset path, which FileAssetProvider
		// opens after stripping the leading slash.
		assertEquals("content://com.garvilor.messenfeerappsla2019.provider.FileAssetProvider/" + PHOTOS + "photo_4.png", stream.toString());
		assertEquals("image/png", activity.getContentResolver().getType(stream));
		// Reading through the resolver must give exactly the asset's bytes.
		assertArrayEquals(read(activity.getAssets().open(PHOTOS + "photo_4.png")), read(activity.getContentResolver().openInputStream(stream)));
	}

	@Test
	public void contentAdIsReplacedOnReload() {
		LinearLayout ads = activity.findViewById(R.id.contentAdLayout);
		// After reload there is still one ad but a different object, so the old view was removed
		// and not kept.
		assertEquals(1, ads.getChildCount());
		View first = ads.getChildAt(0);
		activity.reloadContentAd();
		assertEquals(1, ads.getChildCount());
		assertNotSame(first, ads.getChildAt(0));
	}
}
