/*
 * Runs when a cache-clearing job finishes: it restores the screen that started the job and logs
 * the job's duration to analytics. Mode 0 expects a CropActivity and clears its clearingCache
 * flag. Any other mode expects a MainActivity and re-enables two status texts. Both then log the
 * time since startTime, under an event name that tells the two screens apart.
 */
package app.eraser.actions;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import binding.MainViewBinding;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsProvider;
import com.ixdator.android.eraser.CropActivity;
import com.ixdator.android.eraser.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CacheClearTask implements Function0 {

    public final int mode;
    public final AppCompatActivity activity;
    /**
     * Wall-clock milliseconds captured when clearing started; invoke subtracts it from the current
     * time.
     */
    public final long startTime;

    public CacheClearTask(AppCompatActivity activity, long startTime, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                ((CropActivity) this.activity).clearingCache = false;
                long now;
                try {
                    now = System.currentTimeMillis();
                } catch (Throwable error) {
                    return Unit.INSTANCE;
                }

                // For example, a start of 10,000 ms and a current time of 10,350 ms log a
                // process_time of 350.
                long elapsed = now - this.startTime;
                try {
                    // Any failure getting the analytics instance or logging is caught and ignored,
                    // and invoke still returns Unit.
                    FirebaseAnalytics analytics = AnalyticsProvider.get();
                    Bundle bundle = new Bundle();
                    bundle.putLong("process_time", elapsed);
                    analytics.logEvent("crop_clear_cache", bundle);
                } catch (Throwable error) {
                }
                return Unit.INSTANCE;
            }
            default: {
                // Both texts are re-enabled before timing. Each use re-reads viewBinding and
                // requires it to be set, otherwise Kotlin's uninitialized-property exception is
                // thrown.
                MainActivity mainActivity = (MainActivity) this.activity;
                MainViewBinding binding = mainActivity.viewBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }

                ((TextView) binding.statusText2).setEnabled(true);
                binding = mainActivity.viewBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }

                ((TextView) binding.underStatusText).setEnabled(true);
                long now;
                try {
                    now = System.currentTimeMillis();
                } catch (Throwable error) {
                    return Unit.INSTANCE;
                }

                long elapsed = now - this.startTime;
                try {
                    FirebaseAnalytics analytics = AnalyticsProvider.get();
                    Bundle bundle = new Bundle();
                    bundle.putLong("process_time", elapsed);
                    analytics.logEvent("main_clear_cache", bundle);
                } catch (Throwable error) {
                }
                return Unit.INSTANCE;
            }
        }
    }
}
