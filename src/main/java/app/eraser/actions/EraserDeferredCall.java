package app.eraser.actions;

import com.ixdator.android.eraser.EraserActivity;

/**
 * Carries stroke coordinates to a later call; the constructor used decides which activity method
 * runs: the one taking the activity first picks redoAutoErase, the one taking startX first picks
 * autoEraseRegion.
 */
public final class EraserDeferredCall implements Runnable {
    public final EraserActivity activity;
    public final int kind;
    public final int startY;
    public final int startX;
    public final int endY;
    public final int endX;
    public final int strokeWidth;
    public final int strokeAlpha;

    public EraserDeferredCall(EraserActivity eraserActivity, int startX, int startY, int endX, int endY, int strokeWidth, int strokeAlpha) {
        this.kind = 0;
        this.activity = eraserActivity;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.strokeWidth = strokeWidth;
        this.strokeAlpha = strokeAlpha;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int startX = this.startX;
        EraserActivity eraserActivity = this.activity;
        int endX = this.endX;
        int endY = this.endY;
        int strokeWidth = this.strokeWidth;
        int strokeAlpha = this.strokeAlpha;
        switch (kind) {
            case 0:
                // Both targets take start coordinates before the activity, whatever order the
                // constructor used.
                EraserActivity.redoAutoErase(startX, this.startY, eraserActivity, endX, endY, strokeWidth, strokeAlpha);
                return;
            default:
                EraserActivity.autoEraseRegion(startX, this.startY, eraserActivity, endX, endY, strokeWidth, strokeAlpha);
                return;
        }
    }

    public EraserDeferredCall(int startX, int startY, EraserActivity eraserActivity, int endX, int endY, int strokeWidth, int strokeAlpha) {
        this.kind = 1;
        this.startX = startX;
        this.startY = startY;
        this.activity = eraserActivity;
        this.endX = endX;
        this.endY = endY;
        this.strokeWidth = strokeWidth;
        this.strokeAlpha = strokeAlpha;
    }
}
