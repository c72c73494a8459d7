package app.eraser.actions;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import parcel.StateCreator;
import kotlin.jvm.internal.Intrinsics;

/**
 * The parent state is written first, then the view's scale and offsets as floats, and they are read
 * back in that order.
 */
public final class EraserSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<EraserSavedState> CREATOR = new StateCreator(12);
    public float scale;
    public float offsetX;
    public float offsetY;

    /**
     * Used when restoring from a parcel; the other constructor wraps the superclass state.
     */
    public EraserSavedState(Parcel parcel) {
        super(parcel);
        this.scale = parcel.readFloat();
        this.offsetX = parcel.readFloat();
        this.offsetY = parcel.readFloat();
    }

    @Override // android.view.View.BaseSavedState, android.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(this.scale);
        parcel.writeFloat(this.offsetX);
        parcel.writeFloat(this.offsetY);
    }

    public EraserSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
