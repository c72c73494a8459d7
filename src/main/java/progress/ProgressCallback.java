package progress;

import app.eraser.actions.FeatherProgressTask;

import com.ixdator.android.eraser.FeatherActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 1 hears the feather save's progress (bytes written so far, the expected total) from the
 * counting stream and hands it to the progress dialog through FeatherProgressTask.
 */
public final class ProgressCallback implements Function2 {
    public final int kind;
    public final FeatherActivity activity;

    public ProgressCallback(int kind, FeatherActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object progress, Object max) {
        // Both arguments must be Integers, or the casts throw ClassCastException. The task runs on
        // the calling thread, not the main thread.
        new FeatherProgressTask(this.activity, (Integer) progress, (Integer) max).run();
        // Unit is the Kotlin caller's expected void result.
        return Unit.INSTANCE;
    }
}
