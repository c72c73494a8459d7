package backpress;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

/**
 * androidx.activity's addCallback lambda: an enabled OnBackPressedCallback that hands itself to
 * its function on each back press.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final Function1 onBack;

    public BackCallback(Function1 onBack) {
        // Enabled from the start, so it takes every back press, including the first.
        super(true);
        this.onBack = onBack;
    }

    @Override
    public void handleOnBackPressed() {
        // Passes itself, so the function can disable or remove this callback.
        this.onBack.invoke(this);
    }
}
