/*
 * Shows a grid of photos bundled as app assets and lets a long press share a photo or set it as
 * wallpaper. The adapter takes thumbnail names from one string array. Sharing and wallpaper take
 * full-size names from another array, matched by the same position under a fixed asset folder. A
 * wallpaper request first checks for storage-write permission. Once granted, the asset is copied
 * to a public pictures folder, registered with the media store and offered to other apps through
 * an attach-data chooser, with a direct WallpaperManager write as the last resort. The
 * wallpaperPending flag connects that direct write to a receiver that toasts success when the
 * system reports a wallpaper change.
 */
package com.garvilor.messenfeerappsla2019;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery200191 extends AndromoActivity implements PhotoClickListener {

	/**
	 * Static so the nested static view holder can read it when deciding whether to attach a
	 * context menu and whether to add the share item.
	 */
	private static boolean shareEnabled = true;
	/**
	 * Evaluated once when the class loads; it gates both the wallpaper menu item and any work in
	 * setAsWallpaper.
	 */
	private static boolean wallpaperEnabled = !WallpaperSupport.isDisabled();
	private static AndromoActivity.SettingsHelper settingsHelper = new AndromoActivity.SettingsHelper();

	/**
	 * Keeps the chosen photo across the asynchronous permission request, so
	 * onRequestPermissionsResult can set the wallpaper for the photo the user actually picked.
	 */
	private int selectedPosition;
	/**
	 * Set just before a direct WallpaperManager write and cleared on failure or by the receiver
	 * after its toast, so only changes started here show the success message.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Pixel edge of each square thumbnail, computed in onCreate from the display size.
	 */
	private int itemWidth = 0;
	private int spanCount = 0;
	/**
	 * 1 selects a grid with spacing decoration; any other value gives a single-column list.
	 */
	private int layoutMode = 1;
	/**
	 * Request code the rationale dialog passes to requestPermissions; set to 2 so the answer lands
	 * in the matching case of onRequestPermissionsResult.
	 */
	int pendingRequestCode;

	protected RecyclerView recyclerView;

	protected RecyclerView.LayoutManager layoutManager;

	Gallery200191.PhotoAdapter adapter;

	/**
	 * -1 means the theme has not been resolved yet; onCreate fills it from ThemeHelper only in
	 * that case.
	 */
	int themeId = -1;
	private int unusedIndex = -1;

	private Uri copyToPictures(int selectedPosition, boolean isWallpaper) {

		String inputFile = getAssetPath(selectedPosition);
		if (inputFile == "") return null;

		Uri inputUri = Uri.parse(inputFile);
		if (inputUri == null) return null;

		String fileName = inputUri.getLastPathSegment();
		String assetExtension = fileName.substring(fileName.lastIndexOf("."));
		File outputFile;
		String outputPath = null;
		Uri outputUri = null;

		String baseName;
		String extension;

		if (isWallpaper) {
			if (fileName == null || "".equals(fileName)) {
				baseName = "wallpaper";
				extension = ".jpg";
			} else {
				extension = fileName.substring(fileName.lastIndexOf("."));
				baseName = "wallpaper";
			}
		} else {
			if (fileName == null || "".equals(fileName)) {
				baseName = "image";
				extension = ".jpg";
			} else {
				extension = assetExtension;
				baseName = fileName;
			}
		}

		// On Froyo or later use the framework's public pictures directory,
		// otherwise build the path by hand.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Free FBMessenger Stickers 2019");
		} else {
			outputFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Free FBMessenger Stickers 2019");
		}

		// mkdirs creates the folder and any missing parents; if it cannot, the failure shows up
		// later as an IOException from the copy.
		if (!outputFile.exists()) {
			outputFile.mkdirs();
		}
		outputPath = outputFile.getAbsolutePath();

		if (outputPath != null) {
			outputPath = uniqueFileName(outputPath, baseName, extension);
		}

		// if we generated a new filename, make sure we can get a canonical path
		if (outputPath != null) {
			outputUri = Uri.parse(outputPath);
			if (outputUri != null) {
				outputFile = new File(outputUri.getPath());
			} else {
				outputFile = null;
			}
		} else {
			// we don't have a filename, so don't try to open a file
			outputFile = null;
		}


		// Once we've generated a new file name, open a stream and write the file contents
		if (outputFile != null) {
			try {
				copyAsset(getResources().getAssets().openFd(inputFile), outputFile);
				// The media-scanner broadcast asks the system to index the new file so the media
				// store and gallery apps can see it.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri));
			} catch (IOException ioe) {
				ioe.printStackTrace();
				// A failed copy leaves no partial file and no URI, so the caller reports the failure.
				outputFile.delete();
				outputUri = null;
			}
		}

		return outputUri;
	}


	private static String uniqueFileName(String outputDirectory, String baseName, String extension) {

		String resultFileName = baseName + extension;
		File testFile = new File(outputDirectory, resultFileName);
		for (int i = 1; testFile.exists(); i++) {
			resultFileName = baseName + i + extension;
			testFile = new File(outputDirectory, resultFileName);
		}

		return "file://" + outputDirectory + File.separator + resultFileName;
	}


	/**
	 * Streams the asset into the file in 8 KB chunks, closing both streams in finally.
	 * IOExceptions are rethrown so copyToPictures can delete the partial file and return null.
	 */
	private static void copyAsset(AssetFileDescriptor assetFd, File outputFile) throws IOException {
		byte[] buffer = new byte[8192];
		InputStream is = null;
		OutputStream os = null;

		try {
			is = new BufferedInputStream(assetFd.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(outputFile));
			// read returns -1 at end of stream and may fill less than the buffer, so only count
			// bytes are written on each pass.
			for (int count = is.read(buffer); count != -1; count = is.read(buffer)) {
				os.write(buffer, 0, count);
			}

		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		} finally {
			try {
				if (is != null) is.close();
				if (os != null) os.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}


	/**
	 * Builds the asset path of the full-size photo at a position by prefixing the gallery asset
	 * folder. It returns "" when that array entry is empty, which callers check for. The position
	 * must lie within the array or the access throws.
	 */
	private String getAssetPath(int position) {

		String[] files = getResources().getStringArray(R.array.Gallery200191_photo_files);
		String result = "";

		if (files[position] != "") {
			result = "Gallery200191/gallery_963791_650169_200191/" + files[position];
		}

		return result;
	}

	/**
	 * On Gingerbread or later, or where DeviceCompat reports set-as support, the photo is copied
	 * out and offered through a chooser. Otherwise the asset stream goes straight to
	 * WallpaperManager via the returnToApp branch below.
	 */
	private void setAsWallpaper(int position) {

		if (!wallpaperEnabled) return;

		boolean returnToApp = false;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || DeviceCompat.supportsSetAsIntent()) {

			if (wallpaperEnabled) {
				String filePath = getAssetPath(position);

				if (filePath == "") return;

				Uri outputUri = copyToPictures(position, wallpaperEnabled);
				if (outputUri == null) {
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					return;
				}

				File outputFile = new File(outputUri.getPath());
				String outputPath = outputFile.getAbsolutePath();

				Cursor outputSearch = getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, new String[] { Images.ImageColumns._ID }, Images.ImageColumns.DATA + "=? ",
						new String[] { outputPath }, null);

				Uri resolverUri = null;

				if (outputSearch != null && outputSearch.moveToFirst()) {
					int imageId = outputSearch.getInt(outputSearch.getColumnIndex(Images.ImageColumns._ID));
					resolverUri = Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
				} else {
					if (outputFile.exists()) {
						ContentValues values = new ContentValues();
						values.put(Images.ImageColumns.DATA, outputPath);
						resolverUri = getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);
					}
				}
				if (outputSearch != null) outputSearch.close();

				if (resolverUri != null) {

					Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					wallpaperIntent.setDataAndType(resolverUri, "image/*");
					wallpaperIntent.putExtra("mimeType", "image/*");
					// Read and write grants let whichever app the user picks open the content URI.
					wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooserIntent = Intent.createChooser(wallpaperIntent, getString(R.string.set_as_chooser_title));
					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						startActivity(chooserIntent);
					} catch (ActivityNotFoundException e) {
						// When no app handles attach-data, a device-specific fallback from
						// DeviceCompat takes precedence. Without one, the code falls through to
						// writing the wallpaper directly.
						if (DeviceCompat.hasWallpaperFallback()) {
							DeviceCompat.showWallpaperFallback(this);
							return;
						}

						// no app takes the image, so set it as wallpaper directly
						try {
							if (filePath == "") return;
							try {
								// Set before setStream so the WALLPAPER_CHANGED broadcast that
								// follows finds it true and shows the success toast; reset on
								// IOException so a later unrelated change does not toast.
								wallpaperPending = true;
								InputStream inputStream = getResources().getAssets().open(filePath);
								try {
									WallpaperManager.getInstance(this).setStream(inputStream);
								} finally {
									inputStream.close();
								}
							} catch (IOException ioe) {
								wallpaperPending = false;
								Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							}
						} catch (NullPointerException npe) {
						}
					}
				}
			}
		} else {
			// Devices that fail the version and set-as check skip the chooser entirely and use
			// only the direct write below.
			returnToApp = true;
		}

		if (returnToApp) {
			try {
				String filePath = getAssetPath(position);
				if (filePath == "") return;

				wallpaperPending = true;
				InputStream inputStream = getResources().getAssets().open(filePath);
				try {
					WallpaperManager.getInstance(this).setStream(inputStream);
				} finally {
					inputStream.close();
				}
			} catch (IOException ioe) {
				wallpaperPending = false;
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
	}


	/**
	 * Serves one grid cell per entry of the index-files array, loading thumbnails through the
	 * shared BitmapCache.
	 */
	public final static class PhotoAdapter extends RecyclerView.Adapter {

		private PhotoClickListener clickListener;
		final private LayoutInflater inflater;
		private BitmapCache bitmapCache = null;
		Resources resources;
		String[] filePaths;
		int filesArrayId = R.array.Gallery200191_photo_index_files;
		private int thumbSize;

		/**
		 * thumbSize is the pixel edge given to every thumbnail, taken from itemWidth in onCreate.
		 */
		public PhotoAdapter(Context context, int thumbSize, PhotoClickListener clickListener) {
			this.inflater = LayoutInflater.from(context);
			this.bitmapCache = BitmapCache.getInstance(context);
			this.resources = context.getResources();
			this.filePaths = resources.getStringArray(filesArrayId);
			this.thumbSize = thumbSize;
			this.clickListener = clickListener;
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(view, thumbSize, clickListener);
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PhotoViewHolder photoHolder = (PhotoViewHolder)holder;
			if (photoHolder != null && photoHolder.thumbnail != null) {
				String lookupKey = "Gallery200191/gallery_963791_650169_200191/" + filePaths[position];
				ThumbnailLoader thumbnailLoader = new ThumbnailLoader(photoHolder.thumbnail, lookupKey);

				// tag the view with its lookup key; the tag is cleared once
				// the bitmap comes straight from the cache
				photoHolder.thumbnail.setTag(lookupKey);
				BitmapDrawable cachedBitmapDrawable = bitmapCache.getBitmap(lookupKey, thumbnailLoader);
				if (cachedBitmapDrawable != null) {
					photoHolder.thumbnail.setImageDrawable(cachedBitmapDrawable);
					photoHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final int getItemCount() {
			return filePaths.length;
		}

		/**
		 * Wires a cell's tap to openPhoto and its long press to a context menu, and sizes the
		 * thumbnail.
		 */
		public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements OnClickListener, OnCreateContextMenuListener {

			ImageView thumbnail = null;

			private PhotoClickListener listener = null;

			public PhotoViewHolder(View view, int size, PhotoClickListener listener) {
				super(view);
				this.listener = listener;
				view.setOnClickListener(this);
				// With both actions disabled no context menu is attached, so a long press opens
				// nothing.
				if (wallpaperEnabled || shareEnabled) view.setOnCreateContextMenuListener(this);
				thumbnail = view.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Forces the thumbnail into a size×size square regardless of the inflated
					// layout's own dimensions.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
					thumbnail.setLayoutParams(layoutParams);
				}
			}

			@Override
			public final void onClick(View view) {
				if (this.listener != null) {
					int clickPosition = this.getAdapterPosition();
					this.listener.openPhoto(clickPosition);
				}
			    
			}

			@Override
			public final void onCreateContextMenu(ContextMenu contextMenu, View v, ContextMenuInfo menuInfo) {
				int index = this.getAdapterPosition();
				contextMenu.setHeaderTitle(R.string.photo_context_menu_title);

				// The item id carries the adapter position and the group id chooses the action (1
				// wallpaper, 3 share); onContextItemSelected decodes both.
				if (wallpaperEnabled) contextMenu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
				if (shareEnabled) contextMenu.add(3, index, 0, R.string.photo_context_menu_share);
			}
		}
	}

	/**
	 * Reacts to the WALLPAPER_CHANGED broadcast registered in onCreate, toasting only when this
	 * activity has a direct write pending.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	@Override
	public final void openPhoto(int position) {
		try {
			Class<?> contentClass = Class.forName("com.garvilor.messenfeerappsla2019.Gallery200191_Content");
			Intent contentIntent = new Intent(this, contentClass);
			contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			contentIntent.putExtra("index_position", position);
			ActivityLauncher.start(this, contentIntent);
		} catch (ClassNotFoundException e) {
		}
	}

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
		return "Photo Index";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery200191_activity_title);
	}

	@Override
	protected final boolean isSettingEnabled() {
		// Looks the setting up under the fixed key "none".
		return settingsHelper.isEnabled(this, "none");
	}

	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_index_main);
	}
    
	@Override
	public final void reloadContentAd() {
		super.reloadContentAd();
		AdHelper.loadContentAd(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	@Override
	public boolean onContextItemSelected(MenuItem item) {


	    // The item id is the photo position placed there by onCreateContextMenu.
	    // ListView.INVALID_POSITION (-1) marks a menu item not built by this gallery.
	    int clickedPosition = item.getItemId();
	    
	    if(clickedPosition==ListView.INVALID_POSITION){
	    	
	    	return super.onContextItemSelected(item);//not our view we clicked.
	    	
	    }

		switch (item.getGroupId()) {
		case 1: // wallpaper
			if (wallpaperEnabled) {
				pendingRequestCode = 2;
				selectedPosition = clickedPosition;
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					// When the platform says a rationale is due, a dialog explains why first. OK
					// requests the permission and Cancel does nothing.
					if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						String message = getString(R.string.file_save_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Gallery200191.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, pendingRequestCode);
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									break;
								}
							}
						};

						new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();

					} else {
						// Literal 2 matches pendingRequestCode and the case handled in
						// onRequestPermissionsResult.
						ActivityCompat.requestPermissions(Gallery200191.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
					}
				} else {
					// Permission is already held, so the wallpaper is set immediately without a
					// round trip.
					setAsWallpaper(selectedPosition);
				}
			}
			return true;
		// Group 2 is consumed without any action.
		case 2:

			return true;
		case 3: // share
			if (shareEnabled) {
				String filePath = null;

				Intent sendIntent = null;
				if (shareEnabled) {
					sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("image/jpeg");
					filePath = getAssetPath(clickedPosition);
					if (filePath != "") {
						// The shared stream is a content URI built from the app's provider
						// authority followed by the asset path, so nothing is copied to storage
						// for sharing. The MIME type is always image/jpeg.
						sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.garvilor.messenfeerappsla2019.provider.FileAssetProvider/" + filePath));
						sendIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
					} else {
						sendIntent = null;
					}
				}

				if (sendIntent != null) {
					startActivity(sendIntent);
				}
			}
			return true;

		default:
			return super.onContextItemSelected(item);
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter wallpaperReceiverFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(wallpaperReceiver, wallpaperReceiverFilter);

		if (themeId == -1) {
			themeId = ThemeHelper.getThemeId(this);
		}

		setupContent();

		recyclerView = findViewById(R.id.recycler);
		
		if (recyclerView != null) {
			
			WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			// Example on a 1080×1920 screen: itemWidth = min(360, 640) = 360, spanCount = 1080/360
			// = 3, no extra column, itemWidth = 360. On 1920×1080: itemWidth = min(640, 360) =
			// 360, spanCount = 5, and 5 < 5.33 adds a sixth column, giving itemWidth = 1920/6 =
			// 320.
			itemWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			// try to keep each photo less than a third of the screen width
			spanCount = display.getWidth() / itemWidth;
			if (spanCount < ( ((double)display.getWidth()) / itemWidth )) {
				spanCount++; // add an extra column if necessary
			}
			// if there's some space left over, resize the views to allow
			// the columns to fit again
			itemWidth = display.getWidth() / spanCount;

			recyclerView.setHasFixedSize(true);

			switch (layoutMode) {
			case 1:
				layoutManager = new GridLayoutManager(this, spanCount);
				break;
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;
			default:
				// fall back to linear layout manager
				layoutManager = new LinearLayoutManager(this);
				break;
			}

			recyclerView.setLayoutManager(layoutManager);

			// The adapter receives the final itemWidth, so each thumbnail fills exactly one
			// column.
			adapter = new Gallery200191.PhotoAdapter(this, itemWidth, this);

			if (layoutMode == 1) {
				// Spacing is added only in grid mode; the list layout gets no decoration.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			}
            

			recyclerView.setAdapter(adapter);
		}

		AdHelper.loadContentAd(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; leaving the receiver registered past destroy
        // would leak it.
        unregisterReceiver(wallpaperReceiver);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

    @Override
    protected void onPause() {
        super.onPause();
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request code 2 resumes the wallpaper action for selectedPosition once the first
		// permission is granted; a denial or empty result does nothing. Other codes go to the
		// superclass.
		switch (requestCode) {
			case 2: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(selectedPosition);
				}
				return;
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
}
