/*
 * Describes a more-info link: optional link text, a title, the content to display and supporting
 * source links. It is parsed by Moshi and passed between Android components as a Parcelable.
 * writeToParcel and EmptyCreator.createFromParcel must use the same field order: link text, title,
 * display content, list size, then each source link.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import android.os.Parcel
import android.os.Parcelable
import com.evratia.android.therapycontext.model.hydrate.DisplayContent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MoreInfoModel(
    @Json (name = "linkText")
    val linkText: String?,
    @Json (name = "title")
    val title: String,
    @Json (name = "displayContent")
    val displayContent: DisplayContent,
    @Json (name = "sourceLinks")
    val sourceLinks: List<SourceLinkModel> = emptyList()
): Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoreInfoModel> =
            EmptyCreator()

        /**
         * One shared empty instance; getEmptyModel returns this same object on every call.
         */
        private val EMPTY = MoreInfoModel(
            null, "", DisplayContent()
        )

        /**
         * Builds a model with only a title and HTML content, with no link text and no source
         * links.
         */
        fun create(title : String, html: String): MoreInfoModel {
           return MoreInfoModel(
               linkText = null,
               title = title,
               displayContent = DisplayContent(html, null),
               sourceLinks = emptyList()
            )
        }

        fun getEmptyModel(): MoreInfoModel {
            return EMPTY
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(linkText)
            writeString(title)
            displayContent.writeToParcel(this, flags)
            writeInt(sourceLinks.size)
            sourceLinks.forEach {
                it.writeToParcel(this,flags)
            }
        }
    }

    class EmptyCreator : Parcelable.Creator<MoreInfoModel> {
        override fun createFromParcel(parcel: Parcel): MoreInfoModel {
            with(parcel) {
                val linkText = readString()
                val title = readString()
                val displayContent = DisplayContent.CREATOR.createFromParcel(this)
                val size = readInt()
                val list = ArrayList<SourceLinkModel>(size)
                var i = -1
                // Post-increment compares the old value of i, so size 2 runs twice (i = -1, then
                // 0) and size 0 does not run at all.
                while (i++ < size-1) {
                    val data = SourceLinkModel.CREATOR.createFromParcel(this)
                    list.add(data)
                }
                // A null title read from the parcel throws a NullPointerException here, since
                // title is non-null.
                return MoreInfoModel(linkText, title!!, displayContent, list)
            }
        }

        override fun newArray(size: Int): Array<MoreInfoModel?> {
          return arrayOfNulls(size)
        }
    }
}
