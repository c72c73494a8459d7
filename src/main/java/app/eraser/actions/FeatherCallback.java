package app.eraser.actions;

import com.ixdator.android.eraser.FeatherActivity;

import databinding.FeatherActivityBinding;

/**
 * Kind 2 runs the smoothing, kind 0 redraws after it and unlocks controls, kind 1 only unlocks
 * controls.
 */
public final class FeatherCallback implements D3.a_2 {
    public final int kind;
    public final FeatherActivity activity;

    public FeatherCallback(FeatherActivity featherActivity, int kind) {
        this.kind = kind;
        this.activity = featherActivity;
    }

    @Override // D3.a_2
    public final Object a() {
        FeatherActivity featherActivity = this.activity;
        switch (this.kind) {
            case 0:
                FeatherActivityBinding featherActivityBinding = featherActivity.binding;
                if (featherActivityBinding != null) {
                    featherActivityBinding.imageView.invalidate();
                    featherActivity.setControlsClickable(true);
                    return r3.h_2.a;
                }
                // As elsewhere, E3.i.g throws, so "throw null" is unreachable.
                E3.i.g("vb");
                throw null;
            case 1:
                int i = FeatherActivity.DEFAULT_MODE;
                featherActivity.setControlsClickable(true);
                return r3.h_2.a;
            default:
                int i2 = FeatherActivity.DEFAULT_MODE;
                featherActivity.smoothImage();
                return r3.h_2.a;
        }
    }
}
