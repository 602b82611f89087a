/*
 * Defines a sealed set of Parcelable cases: three field-free singletons, an email case holding an
 * address, and a transition case holding an optional AnimationSet. The singletons use the
 * placeholder-int pattern. The two classes instead write their one field and build a new instance
 * from it on read, and EmailDestination compares instances by that field.
 */
package app.modal

import android.os.Parcel
import android.os.Parcelable
import app.coordinator2.AnimationSet

sealed class Destination : Parcelable {
    object Closed : Destination() {

        @JvmField
        val CREATOR: Parcelable.Creator<Closed> = ClosedCreator()

        class ClosedCreator : Parcelable.Creator<Closed> {
            override fun createFromParcel(parcel: Parcel): Closed {
                // Reads back the placeholder int so the parcel stays aligned with the single
                // writeInt below, then returns the Closed singleton itself.
                parcel.readInt()
                return Closed
            }

            override fun newArray(size: Int) =
                arrayOfNulls<Closed?>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Open : Destination() {
        @JvmField
        val CREATOR: Parcelable.Creator<Open> = OpenCreator()

        class OpenCreator : Parcelable.Creator<Open> {
            override fun createFromParcel(parcel: Parcel): Open {
                parcel.readInt()
                return Open
            }

            override fun newArray(size: Int) =
                arrayOfNulls<Open?>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Unknown : Destination() {
        @JvmField
        val CREATOR: Parcelable.Creator<Unknown> = UnknownCreator()

        class UnknownCreator : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                parcel.readInt()
                return Unknown
            }

            override fun newArray(size: Int) =
                arrayOfNulls<Unknown?>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    class EmailDestination(val address: String) : Destination() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EmailDestination> = EmailDestinationCreator()
        }

        class EmailDestinationCreator : Parcelable.Creator<EmailDestination> {
            override fun createFromParcel(parcel: Parcel): EmailDestination {
                // The address is read back as written. A null string in the parcel makes !! throw
                // NullPointerException rather than build a destination with no address.
                return EmailDestination(parcel.readString()!!)
            }

            override fun newArray(size: Int) =
                arrayOfNulls<EmailDestination?>(size)
        }

        /**
         * Two email destinations are equal when their addresses match, since each read from a
         * Parcel yields a new instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EmailDestination) return false

            if (address != other.address) return false

            return true
        }

        override fun hashCode(): Int {
            return address.hashCode()
        }

        override fun toString(): String {
            return "EmailClient(address=$address)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(address)
        }
    }

    /**
     * transitionStyle defaults to null, so TransitionDestination() carries no animation, and that
     * null survives parceling.
     */
    class TransitionDestination(val transitionStyle: AnimationSet? = null) : Destination() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TransitionDestination> = TransitionDestinationCreator()
        }

        class TransitionDestinationCreator : Parcelable.Creator<TransitionDestination> {
            override fun createFromParcel(parcel: Parcel): TransitionDestination {
                val transitionStyle: AnimationSet? =
                    parcel.readParcelable<AnimationSet>(TransitionDestination::class.java.classLoader)
                return TransitionDestination(transitionStyle)
            }

            override fun newArray(size: Int) =
                arrayOfNulls<TransitionDestination?>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeParcelable records the AnimationSet's class name before its contents, or a null
            // marker when transitionStyle is null. That class name is what lets readParcelable
            // above pick the right creator.
            out.writeParcelable(transitionStyle, flags)
        }
    }
}
