/*
 * Describes one therapy content item: required name, type and title, an optional description, and
 * a props block. It is built from JSON, from a hydrated model or from a name-lookup response. Its
 * flags only read props. The two fill methods change the form fields in place, copying the item's
 * own title or description into its single field when that field has none.
 */
package com.evratia.android.therapycontext.model.hydrate

import com.evratia.android.apiservice.model.therapy.hydrated.TherapyHydratedModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.therapy.model.ContentByNameResponse
import serialization.MoshiFactory

@JsonClass(generateAdapter = true)
data class TherapyContentModel(
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String?,
    @Json(name = "props") val props: TherapyContentProperty
) {

    val hasAssessmentEntry: Boolean
        get() = props.assessmentEntryModel != null

    val hasFields: Boolean
        get() = props.fields.isNotEmpty()

    val hasAssessment: Boolean
        get() = props.assessmentInfo != null || props.multiScoreAssessmentInfo != null

    /**
     * Returns the same result as hasAssessmentEntry.
     */
    fun hasAssessmentEntryModel(): Boolean {
        return props.assessmentEntryModel != null
    }


    fun fillFieldDescriptions() {
        // Runs only when there is exactly one field; with zero fields or several, nothing changes.
        if (props.fields.size == 1) {
            props.fields.forEach { field ->
                if (field.description.isNullOrEmpty() && !description.isNullOrEmpty()) {
                    // An existing non-empty field description is kept.
                    field.description = description
                }
            }
        }
    }

    fun fillFieldTitles() {
        if (props.fields.size == 1) {
            props.fields.forEach { field ->
                if (field.title.isNullOrEmpty() && !title.isNullOrEmpty()) {
                    field.title = title
                }
            }
        }
    }

    companion object {
        fun fromHydrated(hydratedModel: TherapyHydratedModel): TherapyContentModel? {
            // Returns null when the hydrated model has no props. fromResponse instead substitutes
            // the empty property in that case.
            val properties = hydratedModel.props ?: return null
            // If the props text cannot be parsed into a property, the shared empty property is
            // used, so props is never null.
            return TherapyContentModel(
                name = hydratedModel.name,
                type = hydratedModel.type,
                title = hydratedModel.title,
                description = hydratedModel.description,
                props = TherapyContentProperty.fromJson(properties)
                    ?: TherapyContentProperty.emptyProperty()
            )
        }

        fun fromJson(json: String): TherapyContentModel? {
            // A new builder goes through MoshiFactory.create on every call; no adapter is cached
            // between calls.
            val moshi = Moshi.Builder()
            val adapter = MoshiFactory.create(moshi).adapter(TherapyContentModel::class.java)
            return adapter.fromJson(json)
        }

        fun fromResponse(
            contentByNameResponse: ContentByNameResponse
        ): TherapyContentModel {
            return TherapyContentModel(
                type = contentByNameResponse.type,
                description = contentByNameResponse.description,
                title = contentByNameResponse.title,
                name = contentByNameResponse.name,
                props = contentByNameResponse.props?.let(TherapyContentProperty::fromJson)
                    ?: TherapyContentProperty.emptyProperty()
            )
        }
    }
}
