/*
 * Progress update in two hops for the feather job. A kind 0 task holds the activity, reads its
 * current dialog, and posts a kind 1 task to that dialog's handler. The kind 1 task then sets the
 * dialog's progress bar. The constructor used fixes both the kind and the type stored in target.
 */
package app.eraser.actions;

import android.widget.ProgressBar;

import app.ui.ProgressDialog;

import com.ixdator.android.eraser.FeatherActivity;

public final class FeatherProgressTask implements Runnable {
    public final int kind;
    public final int max;
    public final int progress;
    public final Object target;

    public FeatherProgressTask(FeatherActivity featherActivity, int progress, int max) {
        this.kind = 0;
        this.target = featherActivity;
        this.progress = progress;
        this.max = max;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Hands the update over to the open progress dialog, if any
                ProgressDialog progressDialog = ((FeatherActivity) target).dialog;
                // When no dialog is open, the update is dropped.
                if (progressDialog != null) {
                    progressDialog.handler.post(new FeatherProgressTask(this.max, progressDialog, this.progress));
                    return;
                }
                return;
            default:
                ProgressDialog dialog = (ProgressDialog) target;
                // A max of 0 or 1 hides the bar (4 is View.INVISIBLE). Otherwise the bar is shown
                // (0 is View.VISIBLE). For example, max 10 with progress 3 shows the bar at 3 of
                // 10.
                if (this.max < 2) {
                    dialog.progressBar.setVisibility(4);
                    return;
                }
                dialog.progressBar.setVisibility(0);
                ProgressBar progressBar = dialog.progressBar;
                progressBar.setMax(this.max);
                progressBar.setProgress(this.progress);
                return;
        }
    }

    /**
     * Unlike the first constructor, max comes first here and progress comes last, so callers must
     * keep the two apart.
     */
    public FeatherProgressTask(int max, ProgressDialog progressDialog, int progress) {
        this.kind = 1;
        this.max = max;
        this.target = progressDialog;
        this.progress = progress;
    }
}
