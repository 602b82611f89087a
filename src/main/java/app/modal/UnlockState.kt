package app.modal

import android.os.Parcel
import android.os.Parcelable

/**
 * Used as a return state from the unlock view to show what stage we are in
 */
sealed class UnlockState: Parcelable {

    /**
     * Simple data that contains the state of the alternative unlock in the unlock view
     */
    data class ExamplesList(val isAlternativeUnlocked: Boolean = true): UnlockState() {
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
            // The Boolean is stored as an int, 1 for true and 0 for false. createFromParcel reads
            // one int back, so both sides must keep that single-int layout.
            dest.writeInt(if (isAlternativeUnlocked) 1 else 0)
        }

        /**
         * The built-in [Parcelable] companion object
         */
        companion object CREATOR: Parcelable.Creator<ExamplesList> {
            /**
             * Create an instance of the [ExamplesList] from a Parcel
             * @param source the source of the parcel
             * @return the new [ExamplesList]
             */
            override fun createFromParcel(source: Parcel): ExamplesList {
                // Any non-zero int reads as true, so 1 gives true and 0 gives false. The value
                // always comes from the parcel, so the constructor default of true does not apply
                // here.
                return ExamplesList(source.readInt() != 0)
            }

            /**
             * Create a new array of the defined [Parcelable]
             * @param size is the desired size of the array
             * @return the new [ExamplesList] of size
             */
            override fun newArray(size: Int): Array<out ExamplesList?> {
                // The array starts filled with nulls, and the caller fills the slots.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Simple data that contains the state of the default layout in the unlock view
     */
    object DefaultState: UnlockState() {

        /**
         * The [Parcelable] creator that is looked up by name when reading from a parcel
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultState> = DefaultStateCreator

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
            // This marker is the whole payload. DefaultStateCreator reads exactly one int back,
            // which keeps any values written after it aligned.
            dest.writeInt(1)
        }

        /**
         * A [Parcelable] built-in creator for creating the new data from a parcel
         */
        object DefaultStateCreator: Parcelable.Creator<DefaultState> {
            /**
             * Create an instance of the [DefaultState] from a Parcel
             * @param source the source of the parcel
             * @return the new [DefaultState]
             */
            override fun createFromParcel(source: Parcel): DefaultState {
                // The marker's value is ignored. Reading it only moves the parcel past the int
                // written above.
                source.readInt() // Reads the marker written in writeToParcel
                // The singleton is returned, so a state read back from a parcel is identical to
                // DefaultState and matches it in a when branch.
                return DefaultState
            }

            /**
             * Create a new array of the defined [Parcelable]
             * @param size is the desired size of the list used
             * @return the new [DefaultState] of size
             */
            override fun newArray(size: Int): Array<out DefaultState?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Simple data that contains the state of the alternative unlock in the unlock view
     */
    class AlternativeUnlocked(val isAlternativeUnlocked: Boolean = false): UnlockState() {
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
            // The encoding is the same as ExamplesList, one int where 1 means true and 0 means
            // false. The constructor default of false is not written separately.
            dest.writeInt(if (isAlternativeUnlocked) 1 else 0)
        }

        /**
         * The built-in [Parcelable] companion object
         */
        companion object CREATOR: Parcelable.Creator<AlternativeUnlocked> {
            /**
             * Function that is called when the screen is constructing via a parcel
             * Converts a parcel input source to an object
             *
             * @param source parcel source used to reconstruct the object
             * @return an [AlternativeUnlocked] object that is mapped to the parcel
             */
            override fun createFromParcel(source: Parcel): AlternativeUnlocked {
                // AlternativeUnlocked is a plain class, not a data class. This new instance
                // therefore does not compare equal to the instance that was written, even with the
                // same flag.
                return AlternativeUnlocked(source.readInt() != 0)
            }

            /**
             * Array of the [Parcelable] created of size
             * @param size the size of the array
             * @return an [Array] of [AlternativeUnlocked] [Parcelable]
             */
            override fun newArray(size: Int): Array<out AlternativeUnlocked?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Simple data that contains the state of the hidden layout in the unlock view
     */
    object HiddenState: UnlockState() {

        /**
         * The [Parcelable] creator that is looked up by name when reading from a parcel
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HiddenState> = HiddenStateCreator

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
            // The one-int marker must match the single readInt in HiddenStateCreator.
            dest.writeInt(1)
        }

        /**
         * A [Parcelable] built-in creator for creating the new data from a parcel
         */
        object HiddenStateCreator: Parcelable.Creator<HiddenState> {
            /**
             * Create an instance of the [HiddenState] from a Parcel
             * @param source the source of the parcel
             * @return the new [HiddenState]
             */
            override fun createFromParcel(source: Parcel): HiddenState {
                source.readInt() // Reads the marker written in writeToParcel
                // The singleton is returned, so identity with HiddenState holds after the state is
                // read back.
                return HiddenState
            }

            /**
             * Create a new array of the defined [Parcelable]
             * @param size is the desired size of the list used
             * @return the new [HiddenState] of size
             */
            override fun newArray(size: Int): Array<out HiddenState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
