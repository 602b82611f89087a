/*
 * Carries one meal entry across Android Parcels: a required key, an optional size key, and an
 * optional hour and minute. Each nullable Int is written as a presence flag (0 for null, 1
 * otherwise), followed by the value only when present. Because of this, the reading constructor
 * must consume fields in exactly the order writeToParcel writes them.
 */
package app.alnoro.input

import android.os.Parcel
import android.os.Parcelable

data class AlnoRoMealInput(
    val key: String,
    val mealSizeKey: String?,
    val mealTimeHour: Int?,
    val mealTimeMinute: Int?,
) : Parcelable {

    /**
     * Reads fields in writeToParcel's order; if the first string read is null, !! throws instead
     * of building an input.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let {
            // A flag of 0 gives null and reads nothing more; otherwise the next int is the value,
            // so 1, 14 yields an hour of 14.
            if (it == 0) null else parcel.readInt()
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt()
        }

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(mealSizeKey)
        if (mealTimeHour == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mealTimeHour)
        }
        if (mealTimeMinute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mealTimeMinute)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlnoRoMealInput> {
        override fun createFromParcel(parcel: Parcel): AlnoRoMealInput {
            return AlnoRoMealInput(parcel)
        }

        override fun newArray(size: Int): Array<AlnoRoMealInput?> {
            return arrayOfNulls(size)
        }
    }
}
