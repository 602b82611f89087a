/*
 * Turns a scoped-contents response, whose outline and item props are carried as JSON strings, into
 * typed models by parsing each string with Moshi adapters. A failed outline parse discards the
 * whole result, while failed props drop only that item.
 */
package com.evratia.android.api.model.therapy.content

import serialization.MoshiFactory
import app.therapy.model.ScopedContentsResponse
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentReference
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.evratia.android.therapycontext.model.hydrate.TherapyContentProperty
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi

data class ScopedContents(
    @Json(name = "contentOutline") val contentOutline: ContentReference,
    @Json(name = "contents") val content: List<TherapyContentModel>
) {

  companion object {

    fun fromDehydrated(scopedContents: ScopedContentsResponse): ScopedContents? {
      // A new Moshi instance and new adapters are created on every call.
      val moshi = MoshiFactory.create(Moshi.Builder())

      val adapterProperty = moshi.adapter(TherapyContentProperty::class.java)
      val adapterContentRef = moshi.adapter(ContentReference::class.java)

      // The casts to String throw ClassCastException if the response holds any other type here.
      val contentOutline = adapterContentRef
          .fromJson(scopedContents.contentOutline as String) ?: return null

      // Entries whose props parse to null are dropped
      val contents: List<TherapyContentModel?> = scopedContents.contents.map {
        val property = adapterProperty.fromJson(it.props as String) ?: return@map null
        TherapyContentModel(it.name, it.type, it.title, it.description, property)
      }

      return ScopedContents(
          contentOutline = contentOutline,
          content = contents.filterNotNull()
      )
    }

  }
}
