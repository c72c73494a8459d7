/*
 * Carries the eraser screen's undo and redo work, picked by mode; both stacks hold file names with
 * the newest at index 0. Mode 2 saves the working bitmap as a new undo state unless it matches the
 * newest saved one. In that case it also clears the redo stack, trims history to undoLimit and
 * deletes dropped files, posting EraserActionRunnable updates along the way. Mode 0 warms the
 * bitmap cache with the next two redo states, and the default mode with the previous two undo
 * states. Mode 1 re-enables the controls.
 */
package app.eraser.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import app.ui.BitmapFileCache;
import com.ixdator.android.eraser.EraserActivity;
import com.ixdator.android.plslibrary.PLsApplication;
import kotlin.collections.CollectionsKt;
import views.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UndoRedoTask implements Function0 {

    public final int mode;
    public final EraserActivity activity;

    public UndoRedoTask(EraserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EraserActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                System.currentTimeMillis();
                // Preload the next redo states into the cache
                String first = (String) CollectionsKt.getOrNull(activity.redoStack, 0);
                if (first != null) {
                    BitmapFileCache.loadBitmap(first);
                }

                String second = (String) CollectionsKt.getOrNull(activity.redoStack, 1);
                if (second != null) {
                    BitmapFileCache.loadBitmap(second);
                }

                System.currentTimeMillis();
                return unit;
            }
            case 1: {
                activity.setControlsClickable(true);
                return unit;
            }
            case 2: {
                String latest = (String) CollectionsKt.getOrNull(activity.undoStack, 0);
                Bitmap latestBitmap;
                boolean unchanged;
                // sameAs compares dimensions, config and pixels. An empty stack or an unreadable
                // file counts as changed, so a snapshot is saved.
                if (latest != null && (latestBitmap = BitmapFileCache.loadBitmap(latest)) != null) {
                    Bitmap working = activity.workingBitmap;
                    Intrinsics.checkNotNull(working);
                    unchanged = latestBitmap.sameAs(working);
                } else {
                    unchanged = false;
                }

                Handler handler = activity.mainHandler;
                if (!unchanged) {
                    Bitmap working = activity.workingBitmap;
                    Intrinsics.checkNotNull(working);
                    Bitmap snapshot = ViewUtils.copyBitmap(working);
                    // The file name embeds the current time in milliseconds.
                    String fileName = "UndoRedo-" + System.currentTimeMillis() + ".bitmapbytes";
                    activity.undoStack.add(0, fileName);

                    // A new edit invalidates every redo state: each name leaves the memory cache
                    // and is queued in fileNames for deletion.
                    while (activity.redoStack.size() > 0) {
                        Object removed = activity.redoStack.remove(0);
                        Intrinsics.checkNotNullExpressionValue(removed, "removeAt(...)");
                        String name = (String) removed;
                        BitmapFileCache.bitmapCache.remove(name);
                        BitmapFileCache.fileNames.add(name);
                    }

                    // Trim the history past the limit, keeping the last (original) entry
                    while (activity.undoStack.size() > activity.undoLimit && activity.undoStack.size() > 3) {
                        // Removing at size - 2 drops the oldest state while keeping the original
                        // at the end. With undoLimit 5 and 6 entries, index 4 goes and 5 remain;
                        // the size > 3 check never trims below three.
                        int index = activity.undoStack.size() - 2;
                        Object removed = activity.undoStack.remove(index);
                        Intrinsics.checkNotNullExpressionValue(removed, "removeAt(...)");
                        String name = (String) removed;
                        BitmapFileCache.bitmapCache.remove(name);
                        BitmapFileCache.fileNames.add(name);
                    }

                    // Mode 1 is posted before the file is written, and mode 2 only after the write
                    // and the deletions.
                    handler.post(new EraserActionRunnable(activity, 1));
                    BitmapFileCache.saveBitmap(fileName, snapshot);

                    // Drains every name queued in fileNames; a failed delete is ignored and the
                    // name is still dropped.
                    while (BitmapFileCache.fileNames.size() > 0) {
                        Object removed = BitmapFileCache.fileNames.remove(0);
                        Intrinsics.checkNotNullExpressionValue(removed, "removeAt(...)");
                        String name = (String) removed;

                        try {
                            Context context = PLsApplication.appContext;
                            Intrinsics.checkNotNull(context);
                            context.deleteFile(name);
                        } catch (Throwable error) {
                        }
                    }

                    handler.post(new EraserActionRunnable(activity, 2));
                    return unit;
                }

                // An unchanged bitmap saves nothing and only posts mode 0.
                handler.post(new EraserActionRunnable(activity, 0));
                return unit;
            }
            default: {
                System.currentTimeMillis();
                // Preload the previous undo states into the cache
                String first = (String) CollectionsKt.getOrNull(activity.undoStack, 1);
                if (first != null) {
                    BitmapFileCache.loadBitmap(first);
                }

                String second = (String) CollectionsKt.getOrNull(activity.undoStack, 2);
                if (second != null) {
                    BitmapFileCache.loadBitmap(second);
                }

                System.currentTimeMillis();
                return unit;
            }
        }
    }
}
