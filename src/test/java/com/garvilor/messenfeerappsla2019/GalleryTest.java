package com.garvilor.messenfeerappsla2019;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Test
	public void opensGalleryOfEveryPhoto() throws Exception {
		Gallery200191 activity = Robolectric.setupActivity(Gallery200191.class);
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView grid = activity.findViewById(R.id.recycler);
		System.out.println("title " + activity.getTitle() + " children " + grid.getChildCount() + " span " + ((GridLayoutManager)grid.getLayoutManager()).getSpanCount());
		ImageView thumb = grid.getChildAt(1).findViewById(R.id.thumbnail);
		for (int i = 0; i < 200 && thumb.getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("thumb " + thumb.getDrawable() + " " + thumb.getLayoutParams().width);
		View cell = grid.getChildAt(1);
		System.out.println("long " + cell.performLongClick());
		System.out.println("dialog " + ShadowDialog.getLatestDialog());
		ContextMenuBuilder menu = new ContextMenuBuilder(activity);
		cell.createContextMenu(menu);
		System.out.println("menu " + menu.getHeaderTitle() + " " + menu.size() + " " + menu.getItem(0).getGroupId() + menu.getItem(0).getItemId());
		LinearLayout ad = activity.findViewById(R.id.contentAdLayout);
		System.out.println("ad " + ad.getChildCount());
	}
}
