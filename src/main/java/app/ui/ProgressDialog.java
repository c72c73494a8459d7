/*
 * Non-cancelable dialog built from a layout resource. It exposes its progress bar and a
 * main-thread handler for callers that update it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialog extends Dialog {
    public final Handler handler;
    public final ProgressBar progressBar;

    public ProgressDialog(Context context) {
        super(context, 2131755183);
        setContentView(2131427380);
        // Neither an outside touch nor the back key closes the dialog, so it must be dismissed in
        // code.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View barView = findViewById(2131231001);
        Intrinsics.checkNotNullExpressionValue(barView, "findViewById(...)");
        this.progressBar = (ProgressBar) barView;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
