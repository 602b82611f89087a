package app.modal

import android.os.Parcel
import android.os.Parcelable
import app.coordinator2.AnimationSet

/**
 * Screen states that can be passed through a parcel
 */
sealed class ScreenState: Parcelable {
    /**
     * The subclass of loading simple data for an address
     */
    class AddressModal(val address: String) : ScreenState() {
        /**
         * A [Parcelable] built-in function for handling a return parcel
         * @return always zero
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * A [Parcelable] built-in function for writing the data
         * @param dest the parcel destination
         * @param flags any flags needed to determine parcel requirements
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // address is a non-null String, so this writes a non-null value that the read side can
            // rely on.
            dest.writeString(address)
        }

        /**
         * The built-in [Parcelable] companion object
         */
        companion object CREATOR: Parcelable.Creator<AddressModal> {
            /**
             * Function that is called when the screen is constructing via a parcel
             * Converts a parcel input source to an object
             *
             * @param source parcel source used to reconstruct the object
             * @return an [AddressModal] object that is mapped to the parcel
             */
            override fun createFromParcel(source: Parcel): AddressModal {
                // The !! holds only while the read position lines up with the write above. If a
                // null were read here, it would throw instead of building an AddressModal.
                return AddressModal(source.readString()!!)
            }

            /**
             * Array of the [Parcelable] created of size
             * @param size the size of the array
             * @return an [Array] of [AddressModal] [Parcelable]
             */
            override fun newArray(size: Int): Array<out AddressModal?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The subclass of loading different sets of animations
     */
    class TransitionModal(val transitionStyle: AnimationSet? =
                              null) : ScreenState() {
        /**
         * A [Parcelable] built-in function for handling a return parcel
         * @return always zero
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * A [Parcelable] built-in function for writing the data
         * @param dest the parcel destination
         * @param flags any flags needed to determine parcel requirements
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable writes the class name and then the contents. It accepts null, so the
            // default of null survives the round trip.
            dest.writeParcelable(transitionStyle, flags)
        }

        /**
         * The built-in [Parcelable] companion object
         */
        companion object CREATOR: Parcelable.Creator<TransitionModal> {
            /**
             * Function that is called when the screen is constructing via a parcel
             * Converts a parcel input source to an object
             *
             * @param source parcel source used to reconstruct the object
             * @return an [TransitionModal] object that is mapped to the parcel
             */
            override fun createFromParcel(source: Parcel): TransitionModal {
                // TransitionModal's class loader is used to resolve the AnimationSet class name
                // written above. A null that was written comes back as null, matching the
                // constructor default.
                return TransitionModal(
                    source.readParcelable(TransitionModal::class.java
                        .classLoader))
            }

            /**
             * Array of the [Parcelable] created of size
             * @param size the size of the array
             * @return an [Array] of [TransitionModal] [Parcelable]
             */
            override fun newArray(size: Int): Array<out TransitionModal?> {
                return arrayOfNulls(size)
            }
        }
    }

}
