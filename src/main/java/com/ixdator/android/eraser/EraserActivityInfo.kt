/*
 * Carries four string lists, an enabled flag, a position and a limit through Android parcels so
 * the object can travel in Intents or saved state. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in that same order. CREATOR lets the framework
 * rebuild instances through that constructor.
 */
package com.ixdator.android.eraser

import android.os.Parcel
import android.os.Parcelable

class EraserActivityInfo() : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EraserActivityInfo?> =
            object : Parcelable.Creator<EraserActivityInfo?> {
                override fun createFromParcel(`in`: Parcel): EraserActivityInfo? {
                    return EraserActivityInfo(`in`)
                }

                override fun newArray(size: Int): Array<EraserActivityInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel,  flags: Int) {
        out.writeStringList(selectedItems)
        out.writeStringList(excludedItems)
        out.writeStringList(ignoredItems)
        out.writeStringList(extraItems)
        // Boolean goes out as int 1 or 0; the reader treats only 1 as true.
        out.writeInt(if (this.enabled) 1 else 0)
        out.writeInt(this.position)
        out.writeInt(this.limit)
    }

    var selectedItems = ArrayList<String>()

    var excludedItems = ArrayList<String>()

    var ignoredItems = ArrayList<String>()

    var extraItems = ArrayList<String>()

    var enabled = true

    var position = 0

    var limit = 0

    /**
     * Reads must mirror writeToParcel exactly: four lists, then enabled, position and limit;
     * reordering either side shifts every later value.
     */
    constructor(`in`: Parcel) : this() {
        this.selectedItems = `in`.createStringArrayList() as ArrayList<String>
        this.excludedItems = `in`.createStringArrayList() as ArrayList<String>
        this.ignoredItems = `in`.createStringArrayList() as ArrayList<String>
        this.extraItems = `in`.createStringArrayList() as ArrayList<String>
        this.enabled = `in`.readInt() == 1
        this.position = `in`.readInt()
        this.limit = `in`.readInt()
    }
}
