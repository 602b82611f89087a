/*
 * Models two destination states, Closed and Open, as singleton objects that can be written to a
 * Parcel. Each one writes a single int, and its CREATOR reads that int back before returning the
 * existing object, so unparcelling yields the same singleton instance.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

sealed class Destination : Parcelable {

    object Closed : Destination() {
        override fun describeContents() = 0

        // Objects carry no state; only a marker value is written.
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeInt(1)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Closed> = object : Parcelable.Creator<Closed> {
            override fun createFromParcel(parcel: Parcel): Closed {
                // Reading the marker keeps the parcel position in step with writeToParcel; the
                // value is ignored, since the creator being used already decides which object
                // comes back.
                parcel.readInt()
                return Closed
            }

            override fun newArray(size: Int): Array<Closed?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Open : Destination() {
        override fun describeContents() = 0

        // Objects carry no state; only a marker value is written.
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeInt(1)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Open> = object : Parcelable.Creator<Open> {
            override fun createFromParcel(parcel: Parcel): Open {
                parcel.readInt()
                return Open
            }

            override fun newArray(size: Int): Array<Open?> {
                return arrayOfNulls(size)
            }
        }
    }
}
