package app.ui;

import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdator.android.eraser.R;

import r0.x_2;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GalleryAdapter extends x_2
{
	/**
	 * Shared by all adapters: up to 100 bitmaps keyed by content uri.
	 */
	public static final LruCache thumbnailCache = new LruCache<>(100);
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());
	// Executor for background tasks.
	public static final ExecutorService executor = Executors.newFixedThreadPool(6);
	public static final DecimalFormat sizeFormat = new DecimalFormat("#,##0.00");
	public static final DateFormat dateFormat = DateFormat.getDateTimeInstance();
	public final h.i activity;
	public final ArrayList items;
	public final EraserMode viewMode;
	public final int columnCount;
	public final int screenWidth;
	public final int thumbnailSize;
	public final int thumbnailPadding;
	public ItemSelectionListener listener;
	
	public GalleryAdapter(
		final h.i activity,
		final ArrayList items,
		final EraserMode viewMode,
		final int columnCount)
	{
		this.activity = activity;
		this.items = items;
		this.viewMode = viewMode;
		this.columnCount = columnCount;
		this.screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		this.thumbnailSize = activity.getResources().getDimensionPixelSize(2131099780);
		this.thumbnailPadding = activity.getResources().getDimensionPixelSize(2131099781);
	}
	
	/**
	 * Maps EXIF orientation to view rotation; every other value, including mirrored ones, resets
	 * to 0 so recycled views lose a previous rotation.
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
	 * Shows size in decimal megabytes, e.g. 2,500,000 bytes becomes "2.50 MB", and the MIME
	 * subtype uppercased, e.g. image/jpeg becomes JPEG.
	 */
	public static void bindImageInfo(
		final GalleryViewHolder viewHolder,
		final ImageMetadata metadata)
	{
		final long size = metadata.statSize;
		final double value = size / 1000000.0;
		final DecimalFormat format = GalleryAdapter.sizeFormat;
		String sizeText = format.format(value);
		sizeText += " MB";
		
		if (viewHolder.sizeText != null)
			viewHolder.sizeText.setText(sizeText);
		
		int width = metadata.width;
		String widthText = "";
		// Non-positive dimensions mean unknown and give empty text.
		if (width > 0)
			widthText = String.valueOf(width);
		
		int height = metadata.height;
		String heightText = "";
		if (height > 0)
			heightText = String.valueOf(height);
		
		String mimeType = metadata.mimeType;
		final String prefix = "image/";
		// mimeType must be non-null; the loader substitutes "?" when none is known.
		mimeType = mimeType.replace(prefix, "");
		String mimeTypeText = mimeType.toUpperCase(Locale.ROOT);
		
		if (viewHolder.mimeTypeText != null)
			viewHolder.mimeTypeText.setText(mimeTypeText);
	}
	
	@Override
	public final GalleryViewHolder a(final ViewGroup parent)
	{
		final View itemView;
		
		// Layout follows the enum's ordinal; a new EraserMode value reaches the throwing default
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
				throw new A0.c_2();
		}
		
		final GalleryViewHolder viewHolder = new GalleryViewHolder(itemView);
		
		itemView.setOnClickListener(new ItemClickListener(viewHolder, this));
		
		return viewHolder;
	}
}
