/*
 * Holds selection limits and the categories and per-category options for a segmented multi-select.
 * That data can come inline from JSON or be filled in later from a constants JSON string that the
 * ConstantsPath references point into. loadCategories and loadOptionsByCategory each overwrite
 * their own mutable property. Each does nothing when the constants string, its reference or the
 * node at the path is null, so callers that need resolved data must call them after decoding.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import app.core.livedata.jsonArrayAtPath
import app.core.livedata.jsonObjectAtPath
import app.core.livedata.optJsonObjects
import app.core.livedata.toJsonObjects
import com.evratia.android.core.model.FormFieldOption
import com.evratia.android.core.model.SegmentedSelectCategory
import com.evratia.android.therapycontext.model.hydrate.ConstantsPath
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.json.JSONObject

/**
 * When the keys are omitted, minSelect is 0 and maxSelect is Int.MAX_VALUE, which leaves no
 * practical upper bound.
 */
@JsonClass(generateAdapter = true)
class SegmentedMultiSelectInfoModel(
    @Json(name = "minSelect") val minSelect: Int = 0,
    @Json(name = "maxSelect") val maxSelect: Int = Int.MAX_VALUE,
    @Json(name = "categoriesRef") val categoriesRef: ConstantsPath?,
    @Json(name = "optionsByCategoryRef") val optionsByCategoryRef: ConstantsPath?,
    @Json(name = "categories") var categories: List<SegmentedSelectCategory>?,
    @Json(name = "optionsByCategory") var optionsByCategory: Map<String, List<FormFieldOption>>?,
) {

    companion object {}

    /**
     * Treats every key of json as a category id whose value is read as a list of objects. Options
     * that FormFieldOption.fromJson cannot parse are dropped, and any key for which optJsonObjects
     * yields null is left out of the map.
     */
    private fun parseOptionsByCategory(json: JSONObject): Map<String, List<FormFieldOption>> {
        val result = mutableMapOf<String, List<FormFieldOption>>()

        val categoryIds = json.keys()
        while (categoryIds.hasNext()) {
            // JSONObject.keys() is handled as an untyped iterator here, hence the cast to String.
            val categoryId = categoryIds.next() as String
            val optionsArray = json.optJsonObjects(categoryId)
            val options = optionsArray?.mapNotNull {
                FormFieldOption.fromJson(it.toString())
            }
            if (options != null) {
                result[categoryId] = options
            }
        }

        return result
    }

    fun loadCategories(constantsJsonString: String?) {
        if (constantsJsonString == null) return
        val categoryRef = categoriesRef ?: return
        val categoriesJson =
            constantsJsonString.jsonArrayAtPath(categoryRef.constantsPath)
                ?.toJsonObjects()
        if (categoriesJson != null) {
            // Replaces any existing categories rather than merging, and drops entries that
            // SegmentedSelectCategory.fromJson returns as null. An empty array yields an empty
            // list.
            this.categories = categoriesJson.mapNotNull {
                SegmentedSelectCategory.fromJson(it.toString())
            }
        }
    }

    fun loadOptionsByCategory(constantsJsonString: String?) {
        if (constantsJsonString == null) return
        val optionsByCategoryRef = optionsByCategoryRef ?: return
        val optionsByCategoryJson =
            constantsJsonString.jsonObjectAtPath(optionsByCategoryRef.constantsPath)
        if (optionsByCategoryJson != null) {
            // The whole map is replaced, so inline options not present at the constants path are
            // lost.
            optionsByCategory = parseOptionsByCategory(optionsByCategoryJson)
        }
    }
}
