/*
 * Runs in two roles chosen by taskType. Kind 0 runs on GalleryAdapter's pool. It opens the image,
 * reads size, type, orientation and byte count once per item, and decodes a downsampled thumbnail
 * when the cache had none. It then posts the results to the main thread. Any other kind runs there
 * and binds the metadata the loader posted. Each step checks that the holder is still bound to the
 * same position, since holders are recycled while work waits.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import gallery.GalleryType;

import java.io.Serializable;
import kotlin.jvm.internal.Ref;

// Reads image info and thumbnail, updating the UI in the main thread.
public final class ThumbnailTask implements Runnable
{
	public final int taskType;
	public final GalleryViewHolder holder;
	public final int position;
	public final GalleryAdapter adapter;
	/**
	 * A Uri for kind 0; an ImageMetadata for the posting kind.
	 */
	public final Object payload;
	/**
	 * A BooleanRef cache flag for kind 0; an IntRef orientation for the posting kind.
	 */
	public final Serializable extra;
	
	public ThumbnailTask(
		final GalleryViewHolder holder,
		final int position,
		final GalleryAdapter adapter,
		final Object payload,
		final Serializable extra,
		final int taskType)
	{
		this.taskType = taskType;
		this.holder = holder;
		this.position = position;
		this.adapter = adapter;
		this.payload = payload;
		this.extra = extra;
	}
	
	@Override
	public final void run()
	{
		try
		{
			switch (this.taskType)
			{
				default:
				{
					// Dropped when the holder was rebound to another row while the task waited.
					if (this.holder.getBindingAdapterPosition() == this.position)
					{
						if (this.adapter.viewMode == GalleryType.IMAGE)
							GalleryAdapter.bindImageInfo(this.holder, (ImageMetadata) this.payload);
						
						GalleryAdapter.applyRotation(this.holder, ((Ref.IntRef) this.extra).element);
					}
					
					return;
				}
				case 0:
				{
					final GalleryAdapter adapter = this.adapter;
					final Uri uri = (Uri) this.payload;
					final GalleryViewHolder holder = this.holder;
					
					// Skips all file work if the row was rebound before the task ran.
					if (holder.getBindingAdapterPosition() != this.position)
						return;
					
					ParcelFileDescriptor descriptor = null;
					
					try
					{
						descriptor = adapter.activity.getContentResolver().openFileDescriptor(uri, "r");
					}
					catch (Throwable ignore)
					{
					}
					
					// A file that cannot be opened leaves the row with its progress view showing.
					if (descriptor == null)
						return;
					
					final BitmapFactory.Options options = new BitmapFactory.Options();
					
					// Reads the item by position from the list the main thread also uses, so that
					// list must not change while tasks are queued.
					final GalleryItem item = (GalleryItem) adapter.items.get(this.position);
					
					ImageMetadata metadata = item.imageInfo;
					
					if (metadata != null)
					{
						// Known metadata supplies the dimensions for the sample-size step without
						// a second bounds decode.
						options.outWidth = metadata.width;
						options.outHeight = metadata.height;
					}
					else
					{
						// Bounds-only decode: fills outWidth, outHeight and outMimeType without
						// allocating pixels, and leaves -1 sizes when the data cannot be decoded.
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
						
						int width = options.outWidth;
						int height = options.outHeight;
						String mimeType = (options.outMimeType == null) ? "?" : options.outMimeType;
						// Stays 0 when no orientation reader can be opened, and applyRotation then
						// shows the image unrotated.
						final Ref.IntRef orientation = new Ref.IntRef();
						
						ParcelFileDescriptor exifDescriptor = null;
						try
						{
							// A second descriptor is opened for the orientation reader so it does
							// not share a read position with descriptor.
							exifDescriptor = adapter.activity.getContentResolver().openFileDescriptor(uri, "r");
						}
						catch (Throwable ignore)
						{
						}
						
						if (exifDescriptor != null)
						{
							final ExifInterface reader = new ExifInterface(new java.io.FileInputStream(exifDescriptor.getFileDescriptor()));
							
							// 1 is the EXIF normal orientation, used when the tag is absent or not
							// a number.
							int parsedOrientation = 1;
							
							final String orientationText = reader.getAttribute("Orientation");
							if (orientationText != null)
							{
								try
								{
									parsedOrientation = Integer.parseInt(orientationText);
								}
								catch (NumberFormatException ignore)
								{
								}
							}
							
							orientation.element = parsedOrientation;
							
							exifDescriptor.close();
						}
						
						// getStatSize returns -1 when the size is unknown; the clamp makes it show
						// as 0.00 MB.
						long statSize = descriptor.getStatSize();
						if (statSize < 0)
							statSize = 0;
						
						metadata = new ImageMetadata(
							width,
							height,
							orientation.element,
							statSize,
							mimeType);
						
						// Written from this pool thread, so later binds of the row take the
						// metadata from the item.
						item.imageInfo = metadata;
						
						// Posted because views may only be touched on the main thread; kind 1
						// takes the binding branch.
						GalleryAdapter.mainHandler.post(
							new ThumbnailTask(
								holder,
								this.position,
								adapter,
								metadata,
								orientation,
								1));
					}
					
					// Decodes only when the bind found no cached bitmap and the holder still shows
					// the same row.
					if (!((Ref.BooleanRef) this.extra).element && holder.getBindingAdapterPosition() == this.position)
					{
						int inSampleSize = 1;
						final int thumbnailMinSize = 150;
						final int height = options.outHeight;
						final int width = options.outWidth;
						
						if (height > thumbnailMinSize || width > thumbnailMinSize)
						{
							final int halfHeight = height / 2;
							final int halfWidth = width / 2;
							
							// Doubles while both halves divided by the sample stay at least 150:
							// for 4000x3000 the halves 2000 and 1500 give 1, 2, 4, 8, 16, and
							// 2000/16 = 125 stops the loop, so the thumbnail decodes at 250x187.
							while (((halfHeight / inSampleSize) >= thumbnailMinSize) && ((halfWidth / inSampleSize) >= thumbnailMinSize))
								inSampleSize *= 2;
						}
						
						options.inSampleSize = inSampleSize;
						// Must be cleared, or this decode would again return only bounds and a
						// null bitmap.
						options.inJustDecodeBounds = false;
						
						final Bitmap bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
						
						if (bitmap != null)
						{
							// Cached before posting, so a bind that runs in between already finds
							// the bitmap.
							GalleryAdapter.thumbnailCache.put(uri, bitmap);
							
							GalleryAdapter.mainHandler.post(new UiUpdateTask(holder, this.position, bitmap, 0));
						}
						else
						{
							final GalleryItem failedItem = (GalleryItem) adapter.items.get(this.position);
							long imageId = failedItem.imageId;
							final String imageName = failedItem.imageName;
							// On failure only the progress view is hidden, leaving the thumbnail
							// empty.
							GalleryAdapter.mainHandler.post(new HideViewTask(holder, this.position));
						}
					}
					
					descriptor.close();
					
					return;
				}
			}
		}
		catch (final Throwable thrown)
		{
			// Checked exceptions such as IOException from close are rethrown unchanged and end
			// this task.
			throw rethrowUnchecked(thrown);
		}
	}
	
	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T
	{
		// T is inferred as an unchecked type at the call, so the compiler accepts the throw while
		// the original exception propagates; the return type lets callers write throw.
		throw (T) thrown;
	}
}
