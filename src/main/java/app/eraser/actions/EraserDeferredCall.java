package app.eraser.actions;

import com.ixdator.android.eraser.EraserActivity;

/**
 * Carries region coordinates to a later call; the constructor used decides which activity method
 * runs: the one taking the activity first picks redoAutoErase, the one taking regionWidth first picks
 * autoEraseRegion.
 */
public final class EraserDeferredCall implements Runnable {
    public final EraserActivity activity;
    public final int kind;
    public final int regionHeight;
    public final int regionWidth;
    public final int originY;
    public final int originX;
    public final int centerX;
    public final int centerY;

    public EraserDeferredCall(EraserActivity eraserActivity, int regionWidth, int regionHeight, int originX, int originY, int centerX, int centerY) {
        this.kind = 0;
        this.activity = eraserActivity;
        this.regionWidth = regionWidth;
        this.regionHeight = regionHeight;
        this.originX = originX;
        this.originY = originY;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int regionWidth = this.regionWidth;
        EraserActivity eraserActivity = this.activity;
        int originX = this.originX;
        int originY = this.originY;
        int centerX = this.centerX;
        int centerY = this.centerY;
        switch (kind) {
            case 0:
                // Both targets take region sizes before the activity, whatever order the
                // constructor used.
                EraserActivity.redoAutoErase(regionWidth, this.regionHeight, eraserActivity, originX, originY, centerX, centerY);
                return;
            default:
                EraserActivity.autoEraseRegion(regionWidth, this.regionHeight, eraserActivity, originX, originY, centerX, centerY);
                return;
        }
    }

    public EraserDeferredCall(int regionWidth, int regionHeight, EraserActivity eraserActivity, int originX, int originY, int centerX, int centerY) {
        this.kind = 1;
        this.regionWidth = regionWidth;
        this.regionHeight = regionHeight;
        this.activity = eraserActivity;
        this.originX = originX;
        this.originY = originY;
        this.centerX = centerX;
        this.centerY = centerY;
    }
}
