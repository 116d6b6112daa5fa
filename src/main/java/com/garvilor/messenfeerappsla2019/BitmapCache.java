/*
 * Holds decoded asset images in a memory-bounded LRU cache, with one shared instance per
 * application context. getBitmap answers a hit at once. On a miss it returns null, decodes on
 * AsyncTask's pool, stores the result and posts it to the given ThumbnailLoader on the main
 * thread.
 */
package com.garvilor.messenfeerappsla2019;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/** The app's cache of decoded asset images; an image missing from it is decoded off the main thread. */
public final class BitmapCache {

	private static BitmapCache instance;

	private final Context context;
	/**
	 * Capacity is an eighth of the heap limit in bytes, and sizeOf charges each entry its bitmap's
	 * byte count; a 64 MB limit gives 8388608 bytes.
	 */
	private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int)(Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, BitmapDrawable value) {
			return value.getBitmap().getByteCount();
		}
	};

	private BitmapCache(Context context) {
		this.context = context;
	}

	public static synchronized BitmapCache getInstance(Context context) {
		Context app = context.getApplicationContext();
		// A different application context replaces the instance, and its cache starts empty.
		if (instance == null || instance.context != app) {
			instance = new BitmapCache(app);
		}
		return instance;
	}

	/**
	 * Answers the cached image of the asset, or null after starting to decode it; the decoded
	 * image is cached and handed to the loader on the main thread.
	 */
	public BitmapDrawable getBitmap(final String assetPath, final ThumbnailLoader loader) {
		BitmapDrawable cached = cache.get(assetPath);
		if (cached != null) return cached;

		// Two misses for one path before the first decode ends each start a decode; the later put
		// replaces the earlier entry.
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = context.getAssets().open(assetPath)) {
					final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
					cache.put(assetPath, drawable);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							loader.onLoaded(drawable);
						}
					});
				} catch (IOException e) {
					// A missing asset leaves the loader uncalled, so its view keeps what it
					// showed.
					e.printStackTrace();
				}
			}
		});
		return null;
	}
}
