/*
 * Supplies the back-press handlers for five screens as one Kotlin function object, with the
 * integer mode choosing which activity's behaviour runs. Each handler receives the
 * OnBackPressedCallback it is attached to and checks that it is non-null. It then finishes its
 * activity with a slide transition. The crop and feather screens first require their view binding
 * to be set, and they ignore back while their progress indicator is visible. The save screen
 * applies the same rule, but instead of finishing it sets two flags and hands control to its
 * interstitial ad logic. The default branch renders the receiver as a string, and every other
 * branch returns Unit.
 */
package app.eraser.actions;

import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;

import databinding.FeatherActivityBinding;
import databinding.SaveActivityBinding;
import databinding.ActivityCropBinding;
import com.ixdator.android.eraser.AlbumListActivity;
import com.ixdator.android.eraser.CropActivity;
import com.ixdator.android.eraser.FeatherActivity;
import com.ixdator.android.eraser.PLsAcknowledgementsActivity;
import com.ixdator.android.eraser.R;
import com.ixdator.android.eraser.SaveActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class BackPressCallback implements kotlin.jvm.functions.Function1 {

    /**
     * Selects the branch in invoke: 0 crop, 1 feather, 2 acknowledgements, 3 save, 4 album list;
     * any other value takes the string branch.
     */
    public final int mode;
    /**
     * Held as Object and cast inside each branch, so the object passed in must match the mode or
     * invoke throws ClassCastException.
     */
    public final Object activity;

    public BackPressCallback(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object receiver) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                OnBackPressedCallback callback = (OnBackPressedCallback) receiver;
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                CropActivity cropActivity = (CropActivity) this.activity;
                cropActivity.getComponentName().getShortClassName();
                ActivityCropBinding binding = cropActivity.binding;
                // A null binding means the view was never inflated; the Intrinsics call reports it and the
                // throw that follows is never reached normally.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }

                // Ignore back while the crop is still being processed
                if (!((ProgressBar) binding.progressBar).isShown()) {
                    // overridePendingTransition must run after finish to replace this exit's
                    // animation with the left-in/right-out slide pair.
                    cropActivity.finish();
                    cropActivity.overridePendingTransition(R.anim.plslibrary_slide_in_left_activity, R.anim.plslibrary_slide_out_right_activity);
                }

                return unit;
            }
            case 1: {
                OnBackPressedCallback callback = (OnBackPressedCallback) receiver;
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                FeatherActivity featherActivity = (FeatherActivity) this.activity;
                featherActivity.getComponentName().getShortClassName();
                FeatherActivityBinding binding = featherActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }

                // Same rule as the crop screen: while the progress view is shown, back is
                // swallowed and the activity stays open.
                if (!binding.progressView.isShown()) {
                    featherActivity.finish();
                    featherActivity.overridePendingTransition(R.anim.plslibrary_slide_in_left_activity, R.anim.plslibrary_slide_out_right_activity);
                }

                return unit;
            }
            case 2: {
                OnBackPressedCallback callback = (OnBackPressedCallback) receiver;
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                PLsAcknowledgementsActivity acknowledgementsActivity = (PLsAcknowledgementsActivity) this.activity;
                acknowledgementsActivity.getComponentName().getShortClassName();
                // No binding or progress check here, so back always closes this screen.
                acknowledgementsActivity.finish();
                acknowledgementsActivity.overridePendingTransition(R.anim.plslibrary_slide_in_left_activity, R.anim.plslibrary_slide_out_right_activity);
                return unit;
            }
            case 3: {
                OnBackPressedCallback callback = (OnBackPressedCallback) receiver;
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                SaveActivity saveActivity = (SaveActivity) this.activity;
                saveActivity.getComponentName().getShortClassName();
                SaveActivityBinding binding = saveActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }

                if (!binding.progressBar.isShown()) {
                    // The activity is not finished here; both flags are set before
                    // showInterstitialAd runs, so the ad flow sees them.
                    saveActivity.finishAfterAd = true;
                    saveActivity.openMainAfterAd = false;
                    saveActivity.showInterstitialAd();
                }
                return unit;
            }
            case 4: {
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) receiver, "$this$addCallback");
                AlbumListActivity albumListActivity = (AlbumListActivity) this.activity;
                albumListActivity.getComponentName().getShortClassName();
                // Like the acknowledgements screen, back always closes the album list.
                albumListActivity.finish();
                albumListActivity.overridePendingTransition(R.anim.plslibrary_slide_in_left_activity, R.anim.plslibrary_slide_out_right_activity);
                return unit;
            }
            default:
                // Returns "(this Collection)" when the receiver is the very object held in
                // activity, compared by reference. Otherwise it returns String.valueOf(receiver),
                // so a null receiver gives "null". The held object must be an AbstractCollection
                // or null, or the cast throws.
                return receiver == (kotlin.collections.AbstractCollection) this.activity ? "(this Collection)" : String.valueOf(receiver);
        }
    }
}
