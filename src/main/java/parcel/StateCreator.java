/*
 * Rebuilds the state objects from a Parcel, choosing by kind: kind 11 is read field by field here,
 * kind 12 goes to EraserSavedState's Parcel constructor, and any other kind yields null or a plain
 * Object array.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable.Creator of the app's state classes, merged by kind (11 EraserState, 12
 * EraserSavedState). Each screen fills its own kinds.
 */
public final class StateCreator implements Parcelable.Creator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (this.kind) {
            case 11: {
                app.eraser.actions.EraserState state = new app.eraser.actions.EraserState();
                // The reads must follow the order the fields were written in: two string lists, an
                // int used as a flag, then the tool id.
                state.undoStack = source.createStringArrayList();
                state.redoStack = source.createStringArrayList();
                state.lightIcons = source.readInt() != 0;
                state.selectedToolId = source.readInt();
                return state;
            }
            case 12:
                return new app.eraser.actions.EraserSavedState(source);
            default:
                return null;
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 11:
                return new app.eraser.actions.EraserState[size];
            case 12:
                return new app.eraser.actions.EraserSavedState[size];
            default:
                return new Object[size];
        }
    }
}
