/*
 * Turns a tap on a gallery row into a single callback object. The row's adapter position indexes
 * the item list, and the adapter's view mode decides between an album result and an image result.
 */
package listeners;

import android.content.ContentUris;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AlbumClickData;
import app.ui.GalleryAdapter;
import app.ui.GalleryItem;
import app.ui.GalleryViewHolder;
import app.ui.ImageListOnItemClickedData;
import app.ui.ItemSelectionListener;

import gallery.GalleryType;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Hands the tapped gallery row to the screen's callback: an album row as AlbumClickData, an image
 * cell as ImageListOnItemClickedData with its content uri.
 */
public final class ItemClickListener implements ItemSelectionListener {
    public final List<GalleryItem> items;
    public final Function1 callback;
    public final boolean isPickMode;

    public ItemClickListener(List<GalleryItem> items, Function1 callback, boolean isPickMode) {
        this.items = items;
        this.callback = callback;
        this.isPickMode = isPickMode;
    }

    @Override
    public final void onItemSelected(GalleryViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        // A holder that is being removed or not yet laid out reports NO_POSITION; returning early
        // avoids looking up index -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        GalleryItem item = this.items.get(position);
        // The mode is read from the holder's own adapter, so items must be the same list that
        // adapter shows; otherwise the position picks the wrong item.
        if (((GalleryAdapter) holder.getBindingAdapter()).viewMode == GalleryType.ALBUM) {
            // A null albumId is passed on as null rather than turned into the text "null".
            this.callback.invoke(new AlbumClickData(item.albumId == null ? null : item.albumId.toString(), item.albumName));
        } else {
            // Appends the item's id to the external images collection, so id 42 gives that
            // collection's uri ending in /42. isPickMode is passed along unchanged.
            this.callback.invoke(new ImageListOnItemClickedData(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.imageId), this.isPickMode));
        }
    }
}
