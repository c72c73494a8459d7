/*
 * Consent-form dismissal listener that runs the stored task, cast to MainActionTask, once the form
 * closes. Every kind runs the task, whether or not a FormError was reported.
 */
package app.ui;

import com.ixdator.android.eraser.MainActivity;

import java.util.Objects;

import app.eraser.actions.MainActionTask;
import com.google.android.ump.ConsentForm;
import kotlin.jvm.functions.Function0;
import com.google.android.ump.FormError;

public final class ResultConsumer implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;
    public final Function0 task;

    /**
     * The activity argument is not stored.
     */
    public ResultConsumer(MainActivity activity, Function0 task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onConsentFormDismissed(FormError resultData) {
        switch (this.kind) {
            case 0:
                Objects.toString(resultData);
                ((MainActionTask) this.task).invoke();
                return;
            default:
                ((MainActionTask) this.task).invoke();
                return;
        }
    }
}
