/*
 * Defines a sealed settings destination with a single parcelable object subtype whose parcel form
 * is one int marker, read back and discarded by its CREATOR.
 */
package app.modal

import android.os.Parcel
import android.os.Parcelable

@Suppress("RedundantVisibilityModifier")
sealed class SettingsScreen : Parcelable {

    object SingletonSettingsScreen : SettingsScreen() {

        @JvmField
        val CREATOR: Parcelable.Creator<SingletonSettingsScreen> = SingletonSettingsScreenCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        private class SingletonSettingsScreenCreator : Parcelable.Creator<SingletonSettingsScreen> {

            override fun createFromParcel(
                source: Parcel
            ): SingletonSettingsScreen {
                // Skip the marker written by writeToParcel
                source.readInt()
                // Returning the object itself keeps it a single instance across parcel round
                // trips.
                return SingletonSettingsScreen
            }

            override fun newArray(size: Int): Array<SingletonSettingsScreen?> = arrayOfNulls(size)
        }
    }
}
