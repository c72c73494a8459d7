package app.eraser.actions;

import com.ixdator.android.eraser.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * MainActivity's continuations, merged by kind: 0 applies the consent once the consent update
 * (or its form) is done, 1 refreshes the menu after the privacy options form, 3 loads the banner
 * once the ads SDK is ready.
 */
public final class MainActionTask implements Function0 {
    public final MainActivity activity;
    public final int kind;

    public MainActionTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 2 and unknown kinds do nothing; every kind returns the unit value.
        switch (this.kind) {
            case 0:
                this.activity.applyAnalyticsConsent();
                break;
            case 1:
                this.activity.invalidateOptionsMenu();
                break;
            case 3:
                // Needs viewBinding already filled, so this must not run before the screen has set
                // it.
                this.activity.viewBinding.adBannerLayout
                        .loadAd(this.activity, "ca-app-pub-0000000000000000/0000000000");
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
