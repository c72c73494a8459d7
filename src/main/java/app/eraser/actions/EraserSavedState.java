package app.eraser.actions;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import parcel.StateCreator;

/**
 * The parent state is written first, then offset, radius and magic radius as floats, and must be
 * read back in that order.
 */
public final class EraserSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<EraserSavedState> CREATOR = new StateCreator(12);
    public float cursorOffset;
    public float cursorRadius;
    public float magicRadius;

    /**
     * Used when restoring from a parcel; the other constructor wraps the superclass state.
     */
    public EraserSavedState(Parcel parcel) {
        super(parcel);
    }

    @Override // android.view.View.BaseSavedState, android.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        E3.i.e(parcel, "out");
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(this.cursorOffset);
        parcel.writeFloat(this.cursorRadius);
        parcel.writeFloat(this.magicRadius);
    }

    public EraserSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
