/*
 * Defines the sealed set of detail destinations and how each one is written to and rebuilt from an
 * Android Parcel. Each subtype pairs writeToParcel with a private creator exposed as a static
 * CREATOR field, and that creator must read back exactly what writeToParcel wrote, in the same
 * order. StyledDetailScreen carries an optional nested parcelable, AddressDetailScreen a single
 * string, and SingletonDetailScreen only an int marker.
 */
package app.modal

import android.os.Parcel
import android.os.Parcelable
import app.coordinator2.AnimationSet

public sealed class DetailScreen : Parcelable {

    public class StyledDetailScreen(
        val transitionStyle: AnimationSet? = null
    ) : DetailScreen() {

        override fun describeContents(): Int = 0
        override fun writeToParcel(`out`: Parcel, flags: Int) {
            // writeParcelable records the value's class name before its contents, and a null
            // transitionStyle is written as a null entry that readParcelable turns back into null.
            out.writeParcelable(transitionStyle, flags)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<StyledDetailScreen> = StyledDetailScreenCreator()
        }

        private class StyledDetailScreenCreator : Parcelable.Creator<StyledDetailScreen> {

            /**
             * The class loader lets readParcelable resolve the nested type by its written name;
             * there is no !! here because a null style is a valid value.
             */
            override fun createFromParcel(parcel: Parcel): StyledDetailScreen = StyledDetailScreen(
                parcel.readParcelable(StyledDetailScreen::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<StyledDetailScreen?> = arrayOfNulls(size)
        }
    }

    public object SingletonDetailScreen : DetailScreen() {

        @JvmField
        public val CREATOR: Parcelable.Creator<SingletonDetailScreen> = SingletonDetailScreenCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(`out`: Parcel, flags: Int) {
            // Returning the same object from createFromParcel keeps a single instance after a
            // round trip.
            out.writeInt(1)
        }

        private class SingletonDetailScreenCreator : Parcelable.Creator<SingletonDetailScreen> {

            override fun createFromParcel(`in`: Parcel): SingletonDetailScreen {
                // Skip the marker written by writeToParcel
                `in`.readInt()
                return SingletonDetailScreen
            }

            override fun newArray(size: Int): Array<SingletonDetailScreen?> = arrayOfNulls(size)
        }
    }

    public class AddressDetailScreen(
        val address: String
    ) : DetailScreen() {

        override fun describeContents(): Int = 0
        override fun writeToParcel(`out`: Parcel, flags: Int) {
            out.writeString(address)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<AddressDetailScreen> = AddressDetailScreenCreator()
        }

        private class AddressDetailScreenCreator : Parcelable.Creator<AddressDetailScreen> {

            override fun createFromParcel(parcel: Parcel): AddressDetailScreen = AddressDetailScreen(
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<AddressDetailScreen?> = arrayOfNulls(size)
        }
    }
}
