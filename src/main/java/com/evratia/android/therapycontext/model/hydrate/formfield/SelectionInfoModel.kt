/*
 * Holds the configuration of a selection form field as read from JSON: raw input format and layout
 * strings, the option list, selection limits and settings for adding new options. The two computed
 * properties map the raw strings to PresentationStyle and Orientation on each access.
 * hydrateOptions can replace the option list later with objects found in a separate JSON document
 * at the path given by optionsRef.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.evratia.android.core.model.FormFieldOption
import com.evratia.android.therapycontext.model.hydrate.ConstantsPath
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.core.livedata.jsonArrayAtPath
import app.core.livedata.toJsonObjects

@JsonClass(generateAdapter = true)
class SelectionInfoModel(
    @Json(name = "inputFormat")
    var inputFormat: String?,

    @Json(name = "options")
    var options: List<FormFieldOption> = emptyList(),

    @Json(name = "optionsRef")
    val optionsRef: ConstantsPath?,

    @Json(name = "minSelect")
    val minSelect: Int = 0, // Default to any selection

    @Json(name = "maxSelect")
    val maxSelect: Int = Int.MAX_VALUE, // Default to unlimited selections

    @Json(name = "newOptionNames")
    val newOptionNames: List<String> = emptyList(),

    @Json(name = "newOptionPrompt")
    val newOptionPrompt: String?,

    @Json(name = "newOptionPlaceholder")
    val newOptionPlaceholder: String?,

    @Json(name = "layoutAxis")
    val layoutAxis: String?,

    @Json(name = "exclusiveOptionName")
    val exclusiveOptionName: String?
) {
    /**
     * Recomputed on every read, so changing inputFormat changes this value too.
     */
    val inputFormatType: PresentationStyle?
        get() = PresentationStyle.fromRawValue(inputFormat)

    val layoutAxisType: Orientation?
        get() = Orientation.fromRawValue(layoutAxis)

    /**
     * Leaves options untouched when json is null, optionsRef is null, its constantsPath is null or
     * no array is found at the path. The path goes through hydrateTokens before lookup; by default
     * it is unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    fun hydrateOptions(json: String?, hydrateTokens: (String) -> String = { it }) {
        if (json == null) return
        optionsRef?.let { ref ->
            json.jsonArrayAtPath(hydrateTokens(ref.constantsPath ?: return))
                ?.toJsonObjects()
                ?.mapNotNull { obj ->
                    try {
                        // Each array element is parsed separately; an element that throws is
                        // dropped, so an array whose elements all fail still replaces options with
                        // an empty list.
                        FormFieldOption.fromJson(obj.toString())
                    } catch (e: Exception) {
                        null
                    }
                }
                ?.let { options = it }
        }
    }

    companion object {
    }
}
