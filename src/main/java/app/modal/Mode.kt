/*
 * Declares a sealed Parcelable type with one singleton case, Default, parceled as one placeholder
 * int that createFromParcel reads back before returning the same object.
 */
package app.modal

import android.os.Parcel
import android.os.Parcelable

sealed class Mode : Parcelable {
    object Default : Mode() {

        @JvmField
        val CREATOR: Parcelable.Creator<Default> = DefaultCreator()

        class DefaultCreator : Parcelable.Creator<Default> {
            override fun createFromParcel(parcel: Parcel): Default {
                parcel.readInt()
                return Default
            }

            override fun newArray(size: Int) =
                arrayOfNulls<Default?>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
