/*
 * Wraps one of two AndroidX permission contracts behind one untyped contract chosen by a kind
 * number. Each of the three contract methods forwards its arguments unchanged to the wrapped
 * instance and returns that instance's result.
 */
package contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The screens' activity-result contracts, merged by kind. Kind 1 requests one permission (input
 * String, result Boolean); kind 2 requests several (input String[], result Map of permission to
 * Boolean).
 */
public final class ResultContract extends ActivityResultContract<Object, Object> {
    public final int kind;
    /**
     * The raw type lets the Object input and result pass straight through for either kind, with no
     * casts here.
     */
    private final ActivityResultContract contract;

    public ResultContract(int kind) {
        this.kind = kind;
        // Any kind other than 1 or 2 throws in the constructor, so a wrong kind fails when the
        // contract is built, before anything is launched.
        switch (kind) {
            case 1:
                this.contract = new ActivityResultContracts.RequestPermission();
                break;
            case 2:
                this.contract = new ActivityResultContracts.RequestMultiplePermissions();
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return this.contract.createIntent(context, input);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return this.contract.getSynchronousResult(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return this.contract.parseResult(resultCode, intent);
    }
}
