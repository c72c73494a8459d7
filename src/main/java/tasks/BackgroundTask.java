package tasks;

/**
 * The screens' worker-thread halves, merged by kind: run on a new Thread; the UI half is posted to
 * the main thread (DispatchRunnable kinds 12, 15, 17, 21). Each screen fills its own kinds.
 */
public final class BackgroundTask implements Runnable {
    /**
     * What first, second and third hold depends on the kind, as each case shows. Passing the wrong
     * types fails with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public BackgroundTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds without a case do nothing.
        switch (this.kind) {
            case 2: {
                // The crop screen's worker step; its UI half runs in DispatchRunnable 12.
                com.ixdator.android.eraser.CropActivity activity = (com.ixdator.android.eraser.CropActivity) this.second;
                ((kotlin.jvm.functions.Function0) this.first).invoke();
                // Posted only after the worker step returns, so the UI half sees its results. If
                // the step throws, nothing is posted.
                activity.mainHandler.post(new app.dispatch.DispatchRunnable(activity, 12, this.third));
                return;
            }
            case 3: {
                // Redo of a state that was not in memory: posted on the main thread with the
                // loaded bitmap and its name (the twin of DispatchRunnable 13 for undo).
                com.ixdator.android.eraser.EraserActivity activity = (com.ixdator.android.eraser.EraserActivity) this.first;
                android.graphics.Bitmap bitmap = (android.graphics.Bitmap) this.second;
                String name = (String) this.third;
                views.ViewUtils.hide(activity.binding.progressBar);
                // A null bitmap leaves the canvas and both stacks untouched. The progress bar is
                // still hidden and the controls enabled again either way.
                if (bitmap != null) {
                    views.ViewUtils.drawBitmap(activity.drawCanvas, bitmap);
                    activity.binding.imageView.invalidate();
                    // Index 0 is the top of the undo stack, so the next undo picks this state
                    // first.
                    activity.undoStack.add(0, name);
                    activity.redoStack.remove(name);
                }
                activity.setControlsClickable(true);
                activity.updateUndoRedoCounts(true);
                return;
            }
            case 4: {
                // The eraser's image load; its UI half runs in DispatchRunnable 15.
                com.ixdator.android.eraser.EraserActivity activity = (com.ixdator.android.eraser.EraserActivity) this.second;
                ((app.eraser.actions.EraserInitTask) this.first).invoke();
                activity.mainHandler.post(new app.dispatch.DispatchRunnable(activity, 15, this.third));
                return;
            }
            case 5: {
                // The feather screen's worker step; its UI half runs in DispatchRunnable 17.
                com.ixdator.android.eraser.FeatherActivity activity = (com.ixdator.android.eraser.FeatherActivity) this.second;
                ((kotlin.jvm.functions.Function0) this.first).invoke();
                activity.handler.post(new app.dispatch.DispatchRunnable(activity, 17, this.third));
                return;
            }
            case 6: {
                // The AI erase on the original picture; null when it finds no subject or fails.
                com.ixdator.android.eraser.EraserActivity activity = (com.ixdator.android.eraser.EraserActivity) this.first;
                android.graphics.Bitmap result;
                try {
                    // Throwable also catches Errors such as OutOfMemoryError, so a failure of any
                    // kind reaches the UI half as a null result.
                    result = app.eraser.actions.BackgroundRemover.removeBackground((android.graphics.Bitmap) this.second);
                } catch (Throwable error) {
                    result = null;
                }
                // Posted in both outcomes, with this.third as the target and the result, which may
                // be null.
                activity.mainHandler.post(new app.dispatch.DispatchRunnable(this.third, 21, result));
                return;
            }
            default:
                return;
        }
    }
}
