/*
 * Models a two-state status, Active or Inactive, as Parcelable singletons that travel in a Parcel
 * and come back as the same object. Each case writes one placeholder int and reads it back on
 * creation, keeping the parcel's position aligned.
 */
package app.modal

import android.os.Parcel
import android.os.Parcelable

sealed class Status : Parcelable {
    object Active : Status() {

        @JvmField
        val CREATOR: Parcelable.Creator<Active> = ActiveCreator()

        class ActiveCreator : Parcelable.Creator<Active> {
            override fun createFromParcel(parcel: Parcel): Active {
                // Discards the int from writeToParcel, because which case is rebuilt depends on
                // the CREATOR chosen for the class, not on this value.
                parcel.readInt()
                return Active
            }

            override fun newArray(size: Int) =
                arrayOfNulls<Active?>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Inactive : Status() {
        @JvmField
        val CREATOR: Parcelable.Creator<Inactive> = InactiveCreator()

        class InactiveCreator : Parcelable.Creator<Inactive> {
            override fun createFromParcel(parcel: Parcel): Inactive {
                parcel.readInt()
                return Inactive
            }

            override fun newArray(size: Int) =
                arrayOfNulls<Inactive?>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
