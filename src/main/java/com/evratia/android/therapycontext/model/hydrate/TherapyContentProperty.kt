/*
 * Holds the props block of a content item: optional resource, assessment, entry, summary, gating
 * and style values, plus form fields and actions lists that default to empty. fromJson parses a
 * standalone JSON string. emptyProperty returns one shared instance, which callers use as a
 * fallback when props are absent or cannot be parsed.
 */
package com.evratia.android.therapycontext.model.hydrate

import com.evratia.android.therapycontext.model.assessment.AssessmentEntryModel
import com.evratia.android.therapycontext.model.assessment.AssessmentInfo
import com.evratia.android.therapycontext.model.assessment.MultiScoreAssessmentInfo
import com.evratia.android.therapycontext.model.hydrate.formfield.FormField
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.core.livedata.fromJsonOrNull
import app.media.LessonMarker
import serialization.MoshiFactory

@JsonClass(generateAdapter = true)
class TherapyContentProperty(
    @Json(name = "resourceInfo") val resourceInfo: ContentResourceInfo?,
    @Json(name = "assessmentInfo") val assessmentInfo: AssessmentInfo?,
    @Json(name = "multiScoreAssessmentInfo") val multiScoreAssessmentInfo: MultiScoreAssessmentInfo?,
    @Json(name = "assessmentEntry") val assessmentEntryModel: AssessmentEntryModel?,
    @Json(name = "fields") val fields: List<FormField> = emptyList(),
    @Json(name = "contentSummary") val contentSummary: ContentSummary?,
    @Json(name = "actions") val actions: List<ContentAction> = emptyList(),
    @Json(name = "gating") val gating: String?,
    @Json(name = "style") val style: String?
) {

    /**
     * Builds a new LessonMarker from the raw style on every read, passing null through when style
     * is absent.
     */
    val parsedStyle: LessonMarker?
        get() = LessonMarker(style)

    companion object {
        fun fromJson(jsonString: String): TherapyContentProperty? {
            val moshi = Moshi.Builder()
            val adapter =
                MoshiFactory.create(moshi).adapter(TherapyContentProperty::class.java)
            // Returns the result of fromJsonOrNull rather than calling fromJson directly.
            return adapter.fromJsonOrNull(jsonString)
        }

        // A single instance whose values are all null or empty lists.
        private val empty = TherapyContentProperty(
            resourceInfo = null,
            assessmentInfo = null,
            multiScoreAssessmentInfo = null,
            assessmentEntryModel = null,
            fields = emptyList(),
            contentSummary = null,
            actions = emptyList(),
            gating = null,
            style = null
        )

        fun emptyProperty(): TherapyContentProperty = empty
    }
}
