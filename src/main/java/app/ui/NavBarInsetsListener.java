package app.ui;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sizes the view to the dimension minus the bottom navigation inset, never below 0.
 */
public final class NavBarInsetsListener implements View.OnApplyWindowInsetsListener {
    public final AppCompatActivity activity;
    public final View view;

    public NavBarInsetsListener(AppCompatActivity baseActivity, View view2) {
        this.activity = baseActivity;
        this.view = view2;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view2, WindowInsets windowInsets) {
        Intrinsics.checkNotNullParameter(view2, "v");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        AppCompatActivity baseActivity = this.activity;
        int dimensionPixelSize = baseActivity.getResources().getDimensionPixelSize(2131099785);
        float scaledDensity = baseActivity.getResources().getDisplayMetrics().scaledDensity;
        // Reduce the view's height by the bottom navigation bar inset
        int max = Math.max(0, dimensionPixelSize - (Build.VERSION.SDK_INT >= 30
                ? windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom
                : windowInsets.getSystemWindowInsetBottom()));
        // -16777216 is opaque black (0xFF000000).
        view2.setBackgroundColor(-16777216);
        this.view.getLayoutParams().height = max;
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets;
    }
}
