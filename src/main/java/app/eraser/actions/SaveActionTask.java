package app.eraser.actions;

import com.ixdator.android.eraser.SaveActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Continuations of the save screen: kind 0 after the interstitial was dismissed, kind 1 once the
 * preview is laid out, kind 2 when no interstitial was shown.
 */
public final class SaveActionTask implements Function0, Runnable {

    public final SaveActivity activity;
    public final int kind;

    public SaveActionTask(SaveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Back from the ad's own screen, so no slide transition.
                this.activity.navigateAfterAd(false);
                break;
            case 1:
                this.activity.setButtonsEnabled(true);
                break;
            // Kind 2 and any other kind come here: no ad screen was shown, so the slide transition
            // is used.
            default:
                this.activity.navigateAfterAd(true);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Lets the same object be posted to a Handler or View; it runs exactly the steps of invoke.
     */
    @Override
    public final void run() {
        invoke();
    }
}
