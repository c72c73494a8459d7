package state;

/**
 * When ImageListActivity last read the image list from the media store.
 */
public final class LoadTimestamp {
    /**
     * Static, so it lasts as long as the process and is shared by every screen instance. It is 0
     * until first set.
     */
    public static long lastLoadTime;

    private LoadTimestamp() {
    }
}
