/*
 * Main-thread step that hides a row's progress view after its thumbnail fails to decode.
 */
package app.ui;

import android.view.View;

import views.ViewUtils;

public final class HideViewTask implements Runnable
{
	public final GalleryViewHolder holder;
	public final int position;
	
	public HideViewTask(
		final GalleryViewHolder holder,
		final int position)
	{
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public final void run()
	{
		final GalleryViewHolder holder = this.holder;
		
		// A holder now bound to another row, or to none (position -1), is left alone.
		if (holder.getBindingAdapterPosition() != this.position)
			return;
		
		final View progressView = holder.progressView;
		
		if (progressView != null)
			ViewUtils.hide(progressView);
	}
}
