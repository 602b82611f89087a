/*
 * Holds user-facing text either as a literal string or as a string resource id with format
 * arguments, so it can sit in state and be parcelled before a Context exists. resolve turns either
 * form into a String once a Context is at hand.
 */
package app.alnoro.state

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import java.io.Serializable

sealed class UiText : Parcelable {
    @Parcelize
    data class RawString(val string: String) : UiText()

    class StringResource(
        @StringRes val resId: Int,
        vararg val formatArgs: Serializable
    ) : UiText(), Parcelable {

        /**
         * Writes the id, then the argument count, then each argument; createFromParcel reads them
         * back in this same order, so the two must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(resId)
            parcel.writeInt(formatArgs.size)
            formatArgs.forEach { parcel.writeSerializable(it) }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<StringResource> {
            override fun createFromParcel(parcel: Parcel): StringResource {
                val resId = parcel.readInt()
                // The stored count sizes the array; for example, a count of 2 reads two
                // serializable values in the order they were written.
                val formatArgs = Array<Serializable>(parcel.readInt()) { parcel.readSerializable()!! }
                return StringResource(resId, *formatArgs)
            }

            override fun newArray(size: Int): Array<StringResource?> = arrayOfNulls(size)
        }
    }

    fun resolve(context: Context): String = when (this) {
        is RawString -> string
        is StringResource -> context.getString(resId, *formatArgs)
    }
}
