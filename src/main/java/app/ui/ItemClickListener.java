/*
 * Forwards a click on a gallery row to the adapter's current ItemSelectionListener, passing the
 * row's holder.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener implements View.OnClickListener
{
	public final GalleryViewHolder holder;
	public final GalleryAdapter adapter;
	
	public ItemClickListener(
		final GalleryViewHolder holder,
		final GalleryAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(final View view)
	{
		final GalleryViewHolder holder = this.holder;
		// getParent is null when the row is detached, hence the check.
		final RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
		
		if (recyclerView != null)
			recyclerView.getChildAdapterPosition(holder.itemView);
		
		// Read at click time, so a listener set after the rows were created still receives clicks;
		// null drops the click.
		final ItemSelectionListener listener = this.adapter.listener;
		
		if (listener != null)
			listener.onItemSelected(holder);
	}
}
