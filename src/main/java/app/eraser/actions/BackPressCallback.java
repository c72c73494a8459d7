package app.eraser.actions;

import android.widget.ProgressBar;

import app.databinding.FeatherActivityBinding;
import app.databinding.SaveActivityBinding;
import com.google.android.gms.internal.ads.Mk;
import com.ixdator.android.eraser.AlbumListActivity;
import com.ixdator.android.eraser.CropActivity;
import com.ixdator.android.eraser.FeatherActivity;
import com.ixdator.android.eraser.PLsAcknowledgementsActivity;
import com.ixdator.android.eraser.SaveActivity;

/**
 * One callback class serves several screens; mode picks the branch and activity must be the
 * matching type, or the cast in that branch throws ClassCastException.
 */
public final class BackPressCallback implements D3.l_2 {

    public final int mode;
    public final Object activity;

    public BackPressCallback(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object receiver) {
        r3.h_2 unit = r3.h_2.a;
        // Every screen branch returns the shared unit value; only the default branch returns a
        // string.
        switch (this.mode) {
            case 0: {
                b0.w_2 callback = (b0.w_2) receiver;
                int flag = CropActivity.INITIAL_FLAG;
                E3.i.e(callback, "$this$addCallback");
                CropActivity cropActivity = (CropActivity) this.activity;
                cropActivity.getComponentName().getShortClassName();
                Mk binding = cropActivity.binding;
                // A null binding means the view was never inflated; E3.i.g reports it and the
                // throw that follows is never reached normally.
                if (binding == null) {
                    E3.i.g("vb");
                    throw null;
                }

                // Ignore back while the crop is still being processed
                if (!((ProgressBar) binding.l).isShown()) {
                    cropActivity.finish();
                    cropActivity.overridePendingTransition(2130771994, 2130771997);
                }

                return unit;
            }
            case 1: {
                b0.w_2 callback = (b0.w_2) receiver;
                int flag = FeatherActivity.DEFAULT_MODE;
                E3.i.e(callback, "$this$addCallback");
                FeatherActivity featherActivity = (FeatherActivity) this.activity;
                featherActivity.getComponentName().getShortClassName();
                FeatherActivityBinding binding = featherActivity.binding;
                if (binding == null) {
                    E3.i.g("vb");
                    throw null;
                }

                // Same rule as the crop screen: back is ignored while the progress view is shown.
                if (!binding.progressView.isShown()) {
                    featherActivity.finish();
                    featherActivity.overridePendingTransition(2130771994, 2130771997);
                }

                return unit;
            }
            case 2: {
                b0.w_2 callback = (b0.w_2) receiver;
                int flag = PLsAcknowledgementsActivity.INITIAL_FLAG;
                E3.i.e(callback, "$this$addCallback");
                PLsAcknowledgementsActivity acknowledgementsActivity = (PLsAcknowledgementsActivity) this.activity;
                acknowledgementsActivity.getComponentName().getShortClassName();
                acknowledgementsActivity.finish();
                acknowledgementsActivity.overridePendingTransition(2130771994, 2130771997);
                return unit;
            }
            case 3: {
                b0.w_2 callback = (b0.w_2) receiver;
                int flag = SaveActivity.INITIAL_STATE;
                E3.i.e(callback, "$this$addCallback");
                SaveActivity saveActivity = (SaveActivity) this.activity;
                saveActivity.getComponentName().getShortClassName();
                SaveActivityBinding binding = saveActivity.binding;
                if (binding == null) {
                    E3.i.g("vb");
                    throw null;
                }

                // Back on the save screen does not finish directly; it marks the activity to
                // finish after the interstitial, without opening the main screen.
                if (!binding.progressView.isShown()) {
                    saveActivity.finishAfterAd = true;
                    saveActivity.openMainAfterAd = false;
                    saveActivity.showInterstitialAd();
                }
                return unit;
            }
            case 4: {
                E3.i.e((b0.w_2) receiver, "$this$addCallback");
                AlbumListActivity albumListActivity = (AlbumListActivity) this.activity;
                albumListActivity.getComponentName().getShortClassName();
                albumListActivity.finish();
                albumListActivity.overridePendingTransition(2130771994, 2130771997);
                return unit;
            }
            default:
                // Comparing by reference stops a collection that holds itself from recursing
                // forever when it is turned into a string.
                return receiver == (s3.c_2) this.activity ? "(this Collection)" : String.valueOf(receiver);
        }
    }
}
