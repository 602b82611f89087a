/*
 * A titled URL reference that Moshi can decode and that can travel in an Android Parcel.
 * writeToParcel writes title and then url, and CREATOR reads them back in that same order, so the
 * two must change together.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SourceLinkModel(
    @Json(name = "title") val title: String,
    @Json(name = "url") val url: String
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SourceLinkModel> = object: Parcelable.Creator<SourceLinkModel> {
            override fun createFromParcel(parcel: Parcel): SourceLinkModel {
                // The !! throws when the parcel yields a null string for title or url.
                return SourceLinkModel(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SourceLinkModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
