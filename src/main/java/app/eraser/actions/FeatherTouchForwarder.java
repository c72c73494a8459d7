/*
 * Touch listener shared by two screens. Kind 0 forwards each event to the feather activity's image
 * view, and any other kind forwards it to the save activity's preview view. It returns whatever
 * that view's handleTouchEvent reports as consumed. The stored activity is cast to the type the
 * kind implies, so a kind that does not match the activity passed in fails with
 * ClassCastException.
 */
package app.eraser.actions;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdator.android.eraser.FeatherActivity;
import com.ixdator.android.eraser.SaveActivity;

import databinding.FeatherActivityBinding;
import databinding.SaveActivityBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FeatherTouchForwarder implements View.OnTouchListener {
    public final int kind;
    public final AppCompatActivity target;

    public FeatherTouchForwarder(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                AppCompatActivity featherActivity = this.target;
                FeatherActivityBinding featherActivityBinding = ((FeatherActivity) featherActivity).binding;
                if (featherActivityBinding != null) {
                    // A null event fails this check and throws instead of reaching the view.
                    Intrinsics.checkNotNull(motionEvent);
                    return featherActivityBinding.imageView.handleTouchEvent(motionEvent);
                }
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            default:
                AppCompatActivity saveActivity = this.target;
                SaveActivityBinding saveActivityBinding = ((SaveActivity) saveActivity).binding;
                if (saveActivityBinding != null) {
                    // Same null check as kind 0, here before forwarding to the preview view.
                    Intrinsics.checkNotNull(motionEvent);
                    return saveActivityBinding.previewView.handleTouchEvent(motionEvent);
                }
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
        }
    }
}
