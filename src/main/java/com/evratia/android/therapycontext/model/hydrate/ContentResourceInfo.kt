/*
 * Data model for a content resource read from JSON by Moshi. It covers display text, media
 * details, a transcript and a context. Only url must be present and non-null. parsedType derives a
 * MediaType from the raw type string.
 */
package com.evratia.android.therapycontext.model.hydrate

import app.media.MediaType
import com.evratia.android.apiservice.model.resource.ResourceContext
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When their keys are missing, includeInDashboard, includeInToolkit and isAnimatedGIF take false
 * and duration takes 0 from the constructor defaults. The remaining nullable fields without
 * defaults become null.
 */
@JsonClass(generateAdapter = true)
class ContentResourceInfo  (
    @Json(name = "name")val name: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "url")val url: String,
    @Json(name = "resourceType")val type: String?,
    @Json(name = "categoryName")val categoryName: String?,
    @Json(name = "guidanceText")val guidanceText: String?,
    @Json(name = "includeInDashboard") val includeInDashboard: Boolean = false,
    @Json(name = "includeInToolkit") val includeInToolkit: Boolean = false,
    @Json(name = "isAnimatedGIF") val isAnimatedGIF: Boolean = false,
    @Json(name = "pxSize") val pxSize: MutableList<Int>?,
    @Json(name = "duration") val duration: Int = 0,
    @Json(name = "transcript") val transcript: ContentResourceTranscript?,
    @Json(name = "pageCount") val pageCount: Int?,
    @Json(name = "thumbImageName") val thumbImageName: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "context") val context: ResourceContext?
){
   /**
    * Recomputed on every read; type may be null, and a null type, like any unknown one, makes
    * MediaType.fromRawValue throw.
    */
   val parsedType: MediaType
        get() = MediaType.fromRawValue(type.orEmpty())
}
