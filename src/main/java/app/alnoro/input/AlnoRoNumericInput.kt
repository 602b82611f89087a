/*
 * Carries a keyed pair of optional integer fields across Android Parcels. The layout is the key,
 * then, for each field, a 0/1 presence flag followed by the value only when the flag is 1. The
 * constructor that takes a Parcel must read in exactly the order writeToParcel writes.
 */
package app.alnoro.input

import android.os.Parcel
import android.os.Parcelable

/**
 * Numeric input representation for data entry for the AlnoRo
 *
 * @property key String
 * @property inputFieldOne Int?
 * @property inputFieldTwo Int?
 */
class AlnoRoNumericInput(
    val key: String,
    val inputFieldOne: Int?,
    val inputFieldTwo: Int?
) : Parcelable {

    /**
     * A null key string makes !! throw, and a flag of 0 yields null without reading further; for
     * example, 0, 1, 7 gives inputFieldOne null and inputFieldTwo 7.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt()
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt()
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        if (inputFieldOne == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(inputFieldOne)
        }
        if (inputFieldTwo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(inputFieldTwo)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlnoRoNumericInput> {
        override fun createFromParcel(parcel: Parcel): AlnoRoNumericInput {
            return AlnoRoNumericInput(parcel)
        }

        override fun newArray(size: Int): Array<AlnoRoNumericInput?> {
            return arrayOfNulls(size)
        }
    }
}
