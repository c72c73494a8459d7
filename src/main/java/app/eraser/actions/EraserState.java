package app.eraser.actions;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.StateCreator;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Write order is undoStack, redoStack, lightIcons as an int 1 or 0, then selectedToolId; the reading
 * side in StateCreator must read in this same order.
 */
public final class EraserState implements Parcelable {
    public static final Parcelable.Creator<EraserState> CREATOR = new StateCreator(11);
    public ArrayList<String> undoStack;
    public ArrayList<String> redoStack;
    public boolean lightIcons;
    public int selectedToolId;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeStringList(this.undoStack);
        parcel.writeStringList(this.redoStack);
        parcel.writeInt(this.lightIcons ? 1 : 0);
        parcel.writeInt(this.selectedToolId);
    }
}
