/*
 * Content observer that only records the wall-clock time of the latest change it is notified of.
 * The single registered instance is created by AdLauncher.getMediaObserver and kept in the static
 * instance field.
 */
package app.ui;

import android.database.ContentObserver;
import android.os.Handler;

public final class MediaChangeObserver extends ContentObserver {
    public static final AdLauncher LAUNCHER;
    public static MediaChangeObserver instance;
    public long lastChangeTime;

    static {
        LAUNCHER = new AdLauncher(0);
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        this.lastChangeTime = System.currentTimeMillis();
    }

    public MediaChangeObserver(Handler handler) {
        super(handler);
    }
}
