/*
 * Caches the child views of one gallery row so binding and background tasks reach them without
 * repeated lookups.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdator.android.eraser.R;

import androidx.recyclerview.widget.RecyclerView;

public final class GalleryViewHolder extends RecyclerView.ViewHolder
{
	public final View thumbnailContainer;
	public final ImageView thumbnailView;
	public final TextView titleText;
	public final TextView subtitleText;
	public final View selectionView;
	public final View progressView;
	public final TextView sizeText;
	public final TextView mimeTypeText;
	public final View badgeView;
	
	public GalleryViewHolder(final View itemView)
	{
		super(itemView);
		// findViewById returns null for ids the inflated layout lacks, which lets the image and
		// info layouts share this holder; the adapter checks each field for null before use.
		this.thumbnailContainer = itemView.findViewById(R.id.plsgallery_thumbnail_container_id);
		this.thumbnailView = (ImageView) itemView.findViewById(R.id.plsgallery_thumbnail_id);
		this.titleText = (TextView) itemView.findViewById(R.id.plsgallery_text1_id);
		this.subtitleText = (TextView) itemView.findViewById(R.id.plsgallery_text2_id);
		this.selectionView = itemView.findViewById(R.id.selection_view_id);
		this.progressView = itemView.findViewById(R.id.progress_view_id);
		this.sizeText = (TextView) itemView.findViewById(R.id.plsgallery_size_text_id);
		this.mimeTypeText = (TextView) itemView.findViewById(R.id.plsgallery_mimetype_text_id);
		this.badgeView = itemView.findViewById(R.id.plsgallery_badge_id);
	}
}
