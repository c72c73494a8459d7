/*
 * Main-thread step, posted by ThumbnailTask, that puts a decoded thumbnail into a row's image
 * view.
 */
package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Main-thread update chosen by kind: 0 sets a row thumbnail.
 */
public final class UiUpdateTask implements Runnable
{
	public final int kind;
	public final Object target;
	public final int position;
	/**
	 * The Bitmap to show, for kind 0.
	 */
	public final Object value;
	
	public UiUpdateTask(
		final Object target,
		final int position,
		final Object value,
		final int kind)
	{
		this.kind = kind;
		this.target = target;
		this.position = position;
		this.value = value;
	}
	
	@Override
	public final void run()
	{
		// Other kinds do nothing.
		switch (this.kind)
		{
			case 0:
			{
				final GalleryViewHolder holder = (GalleryViewHolder) this.target;
				
				// Skipped if the holder was rebound, so a late bitmap never lands in another row.
				if (holder.getBindingAdapterPosition() != this.position)
					return;
				
				final ImageView imageView = holder.thumbnailView;
				
				if (imageView != null)
					imageView.setImageBitmap((Bitmap) this.value);
				
				return;
			}
		}
	}
}
