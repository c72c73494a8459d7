/*
 * Window-insets listener that sizes a spacer view to a base dimension minus the bottom
 * navigation-bar inset and sets a fixed background colour on the view receiving insets. The insets
 * are returned unchanged.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NavBarInsetsListener implements View.OnApplyWindowInsetsListener {
    public final AppCompatActivity activity;
    public final View spacerView;

    public NavBarInsetsListener(AppCompatActivity activity, View spacerView) {
        this.activity = activity;
        this.spacerView = spacerView;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View insetsView, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(insetsView, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        AppCompatActivity activity = this.activity;
        // The base height comes from a dimension resource, already converted to pixels.
        int baseHeight = activity.getResources().getDimensionPixelSize(2131099785);
        float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
        // Reduce the spacer's height by the bottom navigation bar inset
        int spacerHeight = Math.max(0, baseHeight - (Build.VERSION.SDK_INT >= 30
                ? insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                : insets.getSystemWindowInsetBottom()));
        insetsView.setBackgroundColor(-16777216);
        // A 120 px base with a 48 px navigation bar gives 72 px, and a 150 px bar gives 0 because
        // of the clamp. API 30 and above read only navigation-bar insets; older versions use the
        // system window bottom inset.
        this.spacerView.getLayoutParams().height = spacerHeight;
        return insets;
    }
}
