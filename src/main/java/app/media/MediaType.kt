/*
 * Lists media kinds, each with a lowercase raw string value used for lookups. Parcelling writes
 * the constant's name rather than its raw value, and CREATOR restores it with valueOf. The
 * companion offers a lenient and a strict lookup by raw value.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable
import app.errors.ApiFailureException

enum class MediaType(val rawValue: String) : Parcelable {
  Audio("audio"),
  Video("video"),
  Image("image"),
  Document("document"),
  Unknown("unknown");

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Writes the enum name, such as "Audio", not the rawValue "audio", so the reader must decode
    // it with valueOf.
    out.writeString(name)
  }

  companion object {
    const val YOUTUBE_BASE = "https://www.youtube.com"

    @JvmField
    val CREATOR: Parcelable.Creator<MediaType> = object : Parcelable.Creator<MediaType> {
      // A null string fails the !! check, and an unrecognised name makes valueOf throw.
      override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

      override fun newArray(size: Int) = arrayOfNulls<MediaType>(size)
    }

    /**
     * Matches rawValue exactly and case-sensitively. fromString gives Unknown for an unknown
     * value, where fromRawValue throws ApiFailureException.
     */
    fun fromString(rawValue: String): MediaType = values().find { it.rawValue == rawValue } ?: Unknown

    fun fromRawValue(rawValue: String): MediaType {
      return values().find { it.rawValue == rawValue }
        ?: throw ApiFailureException("Cannot find an applicable ResourceType")
    }
  }
}
