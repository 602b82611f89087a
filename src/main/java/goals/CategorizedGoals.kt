/*
 * Holds goal options grouped by category name, built from a JSON string whose values are option
 * strings or from a ready map; the string wins when both are given. The original string is kept so
 * toJson can return it unchanged until mergeCategories clears it, after which JSON is rebuilt from
 * the map.
 */
package goals

import android.util.Log
import app.core.livedata.parseFormFieldOptions
import com.evratia.android.core.model.FormFieldOption
import org.json.JSONObject

class CategorizedGoals(mappedValues: Map<String, List<FormFieldOption>>?, rawJsonString : String?) {
    private val categories = mutableMapOf<String, List<FormFieldOption>>()

    private var rawJson : String? = rawJsonString
    /**
     * When both inputs are null the map stays empty. A parse failure is logged and keeps any
     * categories added before it.
     */
    init {
        try {
            if(rawJsonString != null) {
                val json = JSONObject(rawJsonString)

                json.keys().forEach { category ->
                    val rawGoals = json.opt(category) as? String ?: ""
                    categories.put(category, rawGoals.parseFormFieldOptions() ?: emptyList())
                }
            } else if(mappedValues != null) {
                categories.putAll(mappedValues)
            }
        } catch (ex : Exception) {
            Log.e(CategorizedGoals::class.java.name, "error parsing string ${rawJsonString}")
        }
    }

    private fun toJsonObject() : JSONObject {
        return JSONObject().apply {
            categories.forEach { entry ->
                val json = entry.value.map {
                    it.toJsonObject()
                }
                // Each category is written as an array of option objects, not as the string form
                // the constructor reads.
                put(entry.key, json)
            }
        }
    }

    fun getCategories(): Map<String, List<FormFieldOption>> {
        // toMap returns a copy, so callers cannot change the internal map.
        return categories.toMap()
    }

    fun getGoalsForCategory(categoryName: String): List<FormFieldOption> {
        return categories[categoryName] ?: emptyList()
    }

    fun countGoals(): Int  {
        // Every option is counted and duplicate names are not removed; for example, {a: [x, y], b:
        // [x]} gives 3.
        return categories.values.map {
            it.map { fieldOption ->
                fieldOption.name
            }
        }.flatten().size
    }

    fun hasCategories(): Boolean {
        return categories.isNotEmpty()
    }

    fun mergeCategories(mutatingCategory : String, other : CategorizedGoals) {
        var otherCategoryEntries = other.getCategories()

        // This object keeps its own list for mutatingCategory, and every other category in other
        // replaces ours. For example, ours {a:[x]} merged with other {a:[y], b:[z]} for "a" gives
        // {a:[x], b:[z]}.
        otherCategoryEntries = otherCategoryEntries.filterKeys { !mutatingCategory.equals(it) }
        categories.putAll(otherCategoryEntries)
        rawJson = null
    }

    /**
     * When built from raw JSON and not merged since, that string is returned unchanged.
     */
    fun toJson() : String {
        return rawJson ?: toJsonObject().toString()
    }
}
