/*
 * Lazily creates one process-wide MediaChangeObserver and registers it for changes under the
 * external images content URI, so later callers share that observer through
 * MediaChangeObserver.instance.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.ixdator.android.plslibrary.PLsApplication;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance handles one behaviour, chosen by the kind code given to the constructor; kind 0
 * (MediaChangeObserver.LAUNCHER) gives the media observer.
 */
public final class AdLauncher {
    public final int kind;

    public AdLauncher(int kind) {
        this.kind = kind;
    }

    public MediaChangeObserver getMediaObserver() {
        MediaChangeObserver mediaChangeObserver;
        // The null check, creation, registration and store all happen under one lock, so
        // concurrent callers on the same AdLauncher register at most one observer.
        synchronized (this) {
            mediaChangeObserver = MediaChangeObserver.instance;
            if (mediaChangeObserver == null) {
                // The observer's onChange callbacks are delivered on the main thread's looper.
                mediaChangeObserver = new MediaChangeObserver(new Handler(Looper.getMainLooper()));
                Context context = PLsApplication.appContext;
                Intrinsics.checkNotNull(context);
                // Passing true also reports changes to URIs below the images URI, not just the URI
                // itself.
                context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaChangeObserver);
                // Stored only after registration succeeds, so later calls return the
                // already-registered observer.
                MediaChangeObserver.instance = mediaChangeObserver;
            }
        }
        return mediaChangeObserver;
    }
}
