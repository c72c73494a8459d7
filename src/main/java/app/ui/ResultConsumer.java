package app.ui;

import com.ixdator.android.eraser.MainActivity;

import java.util.Objects;

import app.eraser.actions.MainActionTask;
import consent.ConsentForm;
import providers.ValueProvider;
import results.ResultData;

public final class ResultConsumer implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;
    public final ValueProvider provider;

    public ResultConsumer(MainActivity mainActivity, ValueProvider valueProvider, int i) {
        this.kind = i;
        this.provider = valueProvider;
    }

    /**
     * Both kinds end the same way; kind 0 only adds a toString call whose result is not used.
     */
    @Override
    public final void dispatch(ResultData resultData) {
        switch (this.kind) {
            case 0:
                Objects.toString(resultData);
                ((MainActionTask) this.provider).provideValue();
                return;
            default:
                ((MainActionTask) this.provider).provideValue();
                return;
        }
    }
}
