/*
 * Enumerates the journal kinds with their display-title string resources. The kinds are made
 * Parcelable by writing and reading the constant's name.
 */
package app.journal

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

enum class JournalType(@StringRes private val displayTitle: Int): Parcelable {
    SelnoTo(R.string.feature_name_record_entry),
    EmotionsRecord(R.string.feature_name_emotion_entry),
    AltSelnoTo(R.string.feature_name_alt_thought_entry),

    /**
     * -1 is not a real resource ID, so getDisplayTitle for Unknown must not be passed to string
     * lookup.
     */
    Unknown(-1);

    fun getDisplayTitle(): Int {
        return displayTitle
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the name is written, so renaming a constant breaks reading previously parceled
        // values.
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<JournalType> {
        override fun createFromParcel(parcel: Parcel): JournalType {
            // Throws if the string is null or no constant has that name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<JournalType?> {
            return arrayOfNulls(size)
        }
    }
}
