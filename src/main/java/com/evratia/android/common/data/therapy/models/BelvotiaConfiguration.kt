/*
 * Builds a BelvotiaConfiguration from a JSONObject holding a category list, an options-by-category
 * object and an optional title. It returns null when the categories or optionsByCategory lookup
 * yields null. Otherwise it drops individual entries that fail to parse rather than failing the
 * whole configuration.
 */
package com.evratia.android.common.data.therapy.models

import com.evratia.android.core.model.FormFieldOption
import app.core.livedata.optJsonObjects
import therapy.activities.BelvotiaCategory
import com.squareup.moshi.Json
import org.json.JSONObject

data class BelvotiaConfiguration(
    val title: String,
    override val categories: List<BelvotiaCategory>,
    @Json(name = "optionsByCategory")
    override val optionsByCategoryName: Map<String, List<FormFieldOption>>,
) : BelvotiaConfigurationInterface {
    companion object {

        fun fromJson(json: JSONObject, defaultTitle: String): BelvotiaConfiguration? {
            // Parse all goal categories
            val categoryJsonObjects = json.optJsonObjects("categories") ?: return null

            // Parse options for goals by category
            val optionsByCategoryJson = json.optJSONObject("optionsByCategory") ?: return null

            // Categories for which BelvotiaCategory.parse returns null are dropped, so a list
            // where every entry is invalid gives an empty categories list, not a null result.
            val parsedCategories = categoryJsonObjects
                    .mapNotNull {
                        BelvotiaCategory
                                .parse(it)
                    }

            val optionsForCategories = mutableMapOf<String, List<FormFieldOption>>()
            // Keys follow JSONObject iteration order, and each category is parsed independently of
            // the others.
            for (key in optionsByCategoryJson.keys()) {
                // A category whose options are not a list of objects is skipped
                val optionsForThisCategoryJsonObjects = optionsByCategoryJson.optJsonObjects(key) ?: continue
                optionsForCategories[key] = optionsForThisCategoryJsonObjects
                        .mapNotNull {
                            // Each option object is turned back into JSON text for
                            // FormFieldOption.fromJson, and options it returns null for are left
                            // out of that category's list.
                            FormFieldOption
                                    .fromJson(it.toString())
                        }
            }

            // The title falls back to defaultTitle when the title key is absent.
            return BelvotiaConfiguration(
                    title = json.optString("title", defaultTitle),
                    categories = parsedCategories,
                    optionsByCategoryName = optionsForCategories,
            )
        }
    }


}
