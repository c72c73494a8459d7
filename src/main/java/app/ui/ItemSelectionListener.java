/*
 * Receives the holder of a clicked gallery row.
 */
package app.ui;

public interface ItemSelectionListener
{
	void onItemSelected(GalleryViewHolder holder);
}
