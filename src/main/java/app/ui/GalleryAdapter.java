/*
 * RecyclerView adapter showing either a grid of images or a list of albums, chosen by viewMode.
 * Binding fills texts and cell size from a GalleryItem, takes the thumbnail from a process-wide
 * LRU cache, and hands a ThumbnailTask to a shared six-thread pool. That task reads metadata and
 * decodes the bitmap off the main thread, then posts results back through mainHandler. Every
 * posted step compares the holder's current binding position with the bound one, since holders are
 * recycled while tasks wait. Clicks reach the optional listener through ItemClickListener.
 */
package app.ui;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdator.android.eraser.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import gallery.GalleryType;

import kotlin.NoWhenBranchMatchedException;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.internal.Ref;

public final class GalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder>
{
	/**
	 * Thumbnails keyed by content Uri and shared by all adapters; LruCache counts entries by
	 * default, so it holds at most 100 bitmaps whatever their byte size.
	 */
	public static final LruCache thumbnailCache = new LruCache<>(100);
	/**
	 * Background tasks post view updates here because views may only be touched on the main
	 * thread.
	 */
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());
	// Executor for background tasks.
	public static final ExecutorService executor = Executors.newFixedThreadPool(6);
	/**
	 * Two decimals with grouping, so 1234.5 formats as 1,234.50 in a locale that groups with
	 * commas.
	 */
	public static final DecimalFormat sizeFormat = new DecimalFormat("#,##0.00");
	/**
	 * Default-locale date and time format; DateFormat is not thread-safe, and here it is used only
	 * from onBindViewHolder on the main thread.
	 */
	public static final DateFormat dateFormat = DateFormat.getDateTimeInstance();
	public final AppCompatActivity activity;
	public final ArrayList items;
	public final GalleryType viewMode;
	/**
	 * Divides the screen width into grid cell sides in IMAGE mode; a value of 0 would throw
	 * ArithmeticException on bind.
	 */
	public final int columnCount;
	public final int screenWidth;
	public final int thumbnailSize;
	public final int thumbnailPadding;
	/**
	 * Set by the owner after construction; while it is null, clicks are ignored.
	 */
	public ItemSelectionListener listener;
	
	public GalleryAdapter(
		final AppCompatActivity activity,
		final ArrayList items,
		final GalleryType viewMode,
		final int columnCount)
	{
		this.activity = activity;
		this.items = items;
		this.viewMode = viewMode;
		this.columnCount = columnCount;
		// Read once at construction, so a later resize keeps the old width until a new adapter is
		// made.
		this.screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		this.thumbnailSize = activity.getResources().getDimensionPixelSize(2131099780);
		this.thumbnailPadding = activity.getResources().getDimensionPixelSize(2131099781);
	}
	
	/**
	 * Maps an EXIF orientation to a view rotation: 6 turns 90 degrees, 3 turns 180 and 8 turns
	 * 270. Every other value, including flips and 0, resets to 0 so a recycled view does not keep
	 * an old rotation.
	 */
	public static void applyRotation(
		final GalleryViewHolder viewHolder,
		final int orientation)
	{
		final View thumbnailView = viewHolder.thumbnailView;
		
		switch (orientation)
		{
			case ExifInterface.ORIENTATION_ROTATE_90:
			{
				if (thumbnailView != null)
					thumbnailView.setRotation(90.0f);
				
				break;
			}
			case ExifInterface.ORIENTATION_ROTATE_180:
			{
				if (thumbnailView != null)
					thumbnailView.setRotation(180.0f);
				
				break;
			}
			case ExifInterface.ORIENTATION_ROTATE_270:
			{
				if (thumbnailView != null)
					thumbnailView.setRotation(270.0f);
				
				break;
			}
			default:
			{
				if (thumbnailView != null)
					thumbnailView.setRotation(0.0f);
				
				break;
			}
		}
	}
	
	/**
	 * Shows the file size and the MIME subtype; any view missing from the inflated layout is
	 * skipped.
	 */
	public static void bindImageInfo(
		final GalleryViewHolder viewHolder,
		final ImageMetadata metadata)
	{
		final long size = metadata.statSize;
		// Decimal megabytes of 10^6 bytes each, so 2,500,000 bytes shows as 2.50 MB.
		final double value = size / 1000000.0;
		final DecimalFormat format = GalleryAdapter.sizeFormat;
		String sizeText = format.format(value);
		sizeText += " MB";
		
		if (viewHolder.sizeText != null)
			viewHolder.sizeText.setText(sizeText);
		
		int width = metadata.width;
		String widthText = "";
		if (width > 0)
			widthText = String.valueOf(width);
		
		int height = metadata.height;
		String heightText = "";
		if (height > 0)
			heightText = String.valueOf(height);
		
		String mimeType = metadata.mimeType;
		final String prefix = "image/";
		// Strips the image/ prefix so image/jpeg becomes JPEG; a type without the prefix, such as
		// the ? placeholder, passes through unchanged.
		mimeType = mimeType.replace(prefix, "");
		String mimeTypeText = mimeType.toUpperCase(Locale.ROOT);
		
		if (viewHolder.mimeTypeText != null)
			viewHolder.mimeTypeText.setText(mimeTypeText);
	}
	
	@Override
	public final GalleryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
	{
		final View itemView;
		
		// Layout follows the enum's ordinal; a new GalleryType value reaches the throwing default
		// until a case is added.
		switch (this.viewMode.ordinal())
		{
			case 0:
				itemView = 
					LayoutInflater.from(parent.getContext()).
						inflate(R.layout.plsgallery_viewholder_image, parent, false);
				
				break;
			
			case 1:
				itemView = 
					LayoutInflater.from(parent.getContext()).
						inflate(R.layout.plsgallery_viewholder_info, parent, false);
				
				break;
			
			default:
				throw new NoWhenBranchMatchedException();
		}
		
		final GalleryViewHolder viewHolder = new GalleryViewHolder(itemView);
		
		// The listener keeps the holder rather than a position, so a click reports whichever item
		// the holder shows at that moment.
		itemView.setOnClickListener(new ItemClickListener(viewHolder, this));
		
		return viewHolder;
	}
	
	@Override
	public final int getItemCount()
	{
		return this.items.size();
	}
	
	/**
	 * Binds a row from its item: texts, cell size, the cached metadata, and the cached thumbnail;
	 * ThumbnailTask loads what is not cached yet.
	 */
	@Override
	public final void onBindViewHolder(final GalleryViewHolder holder, final int position)
	{
		final GalleryItem item = (GalleryItem) this.items.get(position);
		
		if (holder.thumbnailContainer != null)
		{
			// Grid cells share the screen width; album rows use the fixed thumbnail size.
			final int side = (this.viewMode == GalleryType.IMAGE) ? this.screenWidth / this.columnCount : this.thumbnailSize;
			final ViewGroup.LayoutParams params = holder.thumbnailContainer.getLayoutParams();
			// Example: a 1080 px wide screen with 3 columns gives 360 px square cells; integer
			// division drops any remainder.
			params.width = side;
			params.height = side;
			holder.thumbnailContainer.setLayoutParams(params);
			holder.thumbnailContainer.setPadding(this.thumbnailPadding, this.thumbnailPadding, this.thumbnailPadding, this.thumbnailPadding);
		}
		
		if (holder.titleText != null)
			holder.titleText.setText((this.viewMode == GalleryType.IMAGE) ? item.imageName : item.albumName);
		
		if (holder.subtitleText != null)
			holder.subtitleText.setText((this.viewMode == GalleryType.IMAGE)
				? GalleryAdapter.dateFormat.format(new Date(item.imageAddedDate * 1000L))
				: String.valueOf(item.numImagesInAlbum));
		
		// For an album row imageId is the id of its cover image.
		final Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.imageId);
		
		// Boxed so the background task can read the flag; true tells ThumbnailTask to skip
		// decoding because the cache already supplied the bitmap.
		final Ref.BooleanRef thumbnailCached = new Ref.BooleanRef();
		final Bitmap bitmap = (Bitmap) GalleryAdapter.thumbnailCache.get(uri);
		
		// On a cache miss this sets null, which clears the thumbnail a recycled holder still
		// shows.
		if (holder.thumbnailView != null)
			holder.thumbnailView.setImageBitmap(bitmap);
		
		thumbnailCached.element = bitmap != null;
		
		if (item.imageInfo != null)
		{
			if (this.viewMode == GalleryType.IMAGE)
				GalleryAdapter.bindImageInfo(holder, item.imageInfo);
			
			GalleryAdapter.applyRotation(holder, item.imageInfo.orientation);
		}
		else
		{
			// A recycled holder loses the previous row's rotation and texts.
			GalleryAdapter.applyRotation(holder, 0);
			
			if (holder.sizeText != null)
				holder.sizeText.setText("");
			
			if (holder.mimeTypeText != null)
				holder.mimeTypeText.setText("");
		}
		
		// The progress view lies under the thumbnail, so a loaded bitmap covers it.
		if (holder.progressView != null)
			holder.progressView.setVisibility(View.VISIBLE);
		
		// A task is queued on every bind, cached or not: with metadata and bitmap both present it
		// only opens and closes the file, otherwise it fills whichever is missing. Kind 0 selects
		// its loading branch.
		GalleryAdapter.executor.execute(new ThumbnailTask(holder, position, this, uri, thumbnailCached, 0));
	}
}
