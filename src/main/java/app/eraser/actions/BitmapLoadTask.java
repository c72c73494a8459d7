/*
 * Loads a bitmap from a cached file on the calling thread, then posts a follow-up carrying the
 * result, which may be null, to the eraser activity's main handler. Mode 0 posts a
 * DispatchRunnable with code 13. Any other mode posts a BackgroundTask that also receives the
 * path.
 */
package app.eraser.actions;

import android.graphics.Bitmap;

import app.ui.BitmapFileCache;
import app.dispatch.DispatchRunnable;
import com.ixdator.android.eraser.EraserActivity;

public final class BitmapLoadTask implements Runnable {

    public final int mode;
    public final String path;
    public final EraserActivity activity;

    public BitmapLoadTask(String path, EraserActivity activity, int mode) {
        this.mode = mode;
        this.path = path;
        this.activity = activity;
    }

    @Override
    public final void run() {
        EraserActivity activity = this.activity;
        String path = this.path;
        switch (this.mode) {
            case 0: {
                Bitmap bitmap = BitmapFileCache.loadBitmap(path);
                activity.mainHandler.post(new DispatchRunnable(activity, 13, bitmap));
                return;
            }
            default: {
                Bitmap bitmap = BitmapFileCache.loadBitmap(path);
                activity.mainHandler.post(new tasks.BackgroundTask(activity, bitmap, path, 3));
                return;
            }
        }
    }
}
