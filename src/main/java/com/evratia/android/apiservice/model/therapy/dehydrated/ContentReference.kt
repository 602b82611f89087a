package com.evratia.android.apiservice.model.therapy.dehydrated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A node of the therapy's content tree: the content it names, and the nodes under it. */
@JsonClass(generateAdapter = true)
data class ContentReference(
    @Json(name = "name") val name: String,
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "prerequisites") val prerequisites: List<String>? = null,
    @Json(name = "children") val children: List<ContentReference>? = null
) {
    companion object {
        fun fromName(name: String) = ContentReference(name = name)

        /** A reference to the content with this id; content is named by its id. */
        fun fromId(id: String) = ContentReference(name = id, id = id)

        fun from(name: String?): ContentReference? = name?.let { fromName(it) }
    }
}
