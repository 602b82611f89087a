/*
 * Parses a JSON object into a map from each of its keys to a list of form field options. Every key
 * is kept, even when its value gives no options.
 */
package goals.records

import app.core.livedata.parseFormFieldOptions
import com.evratia.android.core.model.FormFieldOption
import org.json.JSONArray
import org.json.JSONObject

internal data class GoalsToTrackByCategoryModel(

	val categoryMapping: Map<String, List<FormFieldOption>>,

	) {

	companion object Factory {

		fun fromJson(jsonString: String): GoalsToTrackByCategoryModel {
			// The JSONObject constructor throws JSONException on malformed text, and nothing here
			// catches it.
			val json = JSONObject(jsonString)
			val mapping = mutableMapOf<String, List<FormFieldOption>>()
			for (key in json.keys()) {
				// A value that is not an array, as in {"x":"y"}, falls back to an empty array, so
				// "x" maps to an empty list.
				val jsonValue = json.optJSONArray(key) ?: JSONArray()
				val formFieldOptions = jsonValue.toString().parseFormFieldOptions() ?: listOf()
				mapping[key] = formFieldOptions
			}
			return GoalsToTrackByCategoryModel(
				categoryMapping = mapping,
			)
		}
	}
}
