package gallery;

/**
 * What a gallery list shows: the image grid (one cell per picture) or the album rows. The ordinal
 * picks the row layout in GalleryAdapter.
 */
public enum GalleryType {
    /**
     * IMAGE is ordinal 0 and ALBUM 1; reordering them swaps the row layout each list uses.
     */
    IMAGE,
    ALBUM
}
