/*
 * Holds content as optional html and markdown strings, which Moshi fills from JSON. It can also be
 * written to and rebuilt from an Android Parcel.
 */
package com.evratia.android.therapycontext.model.hydrate

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DisplayContent(
    @Json(name = "html") val html: String? = null,
    @Json(name = "markdown") val markdown: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes html first and markdown second; createFromParcel must read them back in this same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(html)
        out.writeString(markdown)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayContent> = DisplayContentCreator()
    }

    class DisplayContentCreator : Parcelable.Creator<DisplayContent> {
        override fun createFromParcel(parcel: Parcel): DisplayContent {
            // The first readString yields html and the second yields markdown, matching
            // writeToParcel; a null written there reads back as null.
            return DisplayContent(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DisplayContent?> {
            return arrayOfNulls(size)
        }
    }
}
