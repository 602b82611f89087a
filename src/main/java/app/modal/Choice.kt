/*
 * Defines a closed set of field-free cases as singleton objects that can be written to and read
 * from a Parcel. Each of the eight objects writes a single int 1 as its whole content and reads
 * that int back, so no state travels and the object's own CREATOR decides which case comes out.
 * The value that comes back is the same object instance, so identity checks and when branches over
 * Choice still work after a round trip.
 */
package app.modal

import android.os.Parcel
import android.os.Parcelable

/**
 * Being sealed, every subtype is declared here, so a when over Choice can be exhaustive without an
 * else branch. A new case needs its own CREATOR, describeContents and writeToParcel in the same
 * pattern.
 */
sealed class Choice : Parcelable {
    object Yes : Choice() {

        @JvmField
        val CREATOR: Parcelable.Creator<Yes> = YesCreator()

        class YesCreator : Parcelable.Creator<Yes> {
            override fun createFromParcel(parcel: Parcel): Yes {
                // Consumes the int written by writeToParcel so the parcel's read position matches
                // where the writer stopped. Skipping it would shift every later read from the same
                // Parcel by four bytes. The value itself is ignored.
                parcel.readInt()
                return Yes
            }

            // Gives the typed array that Parcel needs when reading arrays of this type; its slots
            // start as null.
            override fun newArray(size: Int) =
                arrayOfNulls<Yes?>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The 1 is only a placeholder, because the object has no fields. The case is identified by
         * which creator reads it, not by this value.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Always : Choice() {
        @JvmField
        val CREATOR: Parcelable.Creator<Always> = AlwaysCreator()

        class AlwaysCreator : Parcelable.Creator<Always> {
            override fun createFromParcel(parcel: Parcel): Always {
                parcel.readInt()
                return Always
            }

            override fun newArray(size: Int) =
                arrayOfNulls<Always?>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Never : Choice() {
        @JvmField
        val CREATOR: Parcelable.Creator<Never> = NeverCreator()

        class NeverCreator : Parcelable.Creator<Never> {
            override fun createFromParcel(parcel: Parcel): Never {
                parcel.readInt()
                return Never
            }

            override fun newArray(size: Int) =
                arrayOfNulls<Never?>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object No : Choice() {
        @JvmField
        val CREATOR: Parcelable.Creator<No> = NoCreator()

        class NoCreator : Parcelable.Creator<No> {
            override fun createFromParcel(parcel: Parcel): No {
                parcel.readInt()
                return No
            }

            override fun newArray(size: Int) =
                arrayOfNulls<No?>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Maybe : Choice() {
        @JvmField
        val CREATOR: Parcelable.Creator<Maybe> = MaybeCreator()

        class MaybeCreator : Parcelable.Creator<Maybe> {
            override fun createFromParcel(parcel: Parcel): Maybe {
                parcel.readInt()
                return Maybe
            }

            override fun newArray(size: Int) =
                arrayOfNulls<Maybe?>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Ask : Choice() {
        @JvmField
        val CREATOR: Parcelable.Creator<Ask> = AskCreator()

        class AskCreator : Parcelable.Creator<Ask> {
            override fun createFromParcel(parcel: Parcel): Ask {
                parcel.readInt()
                return Ask
            }

            override fun newArray(size: Int) =
                arrayOfNulls<Ask?>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Later : Choice() {
        @JvmField
        val CREATOR: Parcelable.Creator<Later> = LaterCreator()

        class LaterCreator : Parcelable.Creator<Later> {
            override fun createFromParcel(parcel: Parcel): Later {
                parcel.readInt()
                return Later
            }

            override fun newArray(size: Int) =
                arrayOfNulls<Later?>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Skip : Choice() {
        @JvmField
        val CREATOR: Parcelable.Creator<Skip> = SkipCreator()

        class SkipCreator : Parcelable.Creator<Skip> {
            override fun createFromParcel(parcel: Parcel): Skip {
                parcel.readInt()
                return Skip
            }

            override fun newArray(size: Int) =
                arrayOfNulls<Skip?>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // This is the same placeholder every case writes; since all cases write 1, the int
            // cannot tell them apart.
            out.writeInt(1)
        }
    }
}
