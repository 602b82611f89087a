package app.calvelin

import app.core.livedata.parseFormFieldOption
import app.core.livedata.parseFormFieldOptions
import app.core.livedata.toJsonObjects
import app.core.result.KeyPath
import app.form.rules.ComparisonOperator as Comparison
import app.picker.MultiSelectPickerWidgetViewModel
import app.picker.SelectedItems
import app.singleselect.SelectOption
import app.singleselect.SelectedOption
import widget.WidgetInput
import org.json.JSONArray
import org.json.JSONObject

/**
 * Saved outputs are json-like data structure containing widget inputs, form "inputs" (json objects)
 * and nested user outputs.
 */
class SavedOutputs() : Comparison.Emptiable, CalveLin {
    private val values = mutableMapOf<String, Any?>()

    override operator fun get(path: String?): Any? {
        if (path == null) return null
        // If KeyPath cannot split the path there is nothing to look up, so null is returned.
        val parentPath = KeyPath(path).parent() ?: return null
        val head = parentPath.first ?: return null
        val tail = parentPath.second
    
        var value = values[head]

        // Nested outputs resolve the rest of the path themselves; with no rest, the nested object
        // itself is returned.
        if (value is BehaviorOutputs) {
            if (!tail.isRoot) value = value.get(tail.asString())
        } else if (value is CalveLin) {
            if (!tail.isRoot) value = value.get(tail.asString())
        } else if (value is WidgetInput) {
            // Widget inputs are asked with the tail even when the tail is the root.
            value = value.lookup(tail.asString())
        } else {
            // A head like "behaviors[1]" resolves to item 1 of the SelectedItems stored under
            // "behaviors"; a missing item falls back to the plain stored value.
            val pair = head.parseIndexedPath() ?: return value
            val selectedItems = pair.first?.let { values[it] } as? SelectedItems
            val choiceOption = selectedItems?.getItemAt(pair.second)
            
            if (choiceOption != null) {
                if (!tail.isRoot) return choiceOption.lookup(tail.asString())
                return choiceOption
            }
        }
    
        return value
    }

    /**
     * Puts provided value to the specified path.
     *
     * @param path which refers to position of the value in the user output value structure
     * @param value which is saved to the provided path location.
     */
    override fun put(path: String, value: Any?) {
        val parentPath = KeyPath(path).parent() ?: return
        val head = parentPath.first ?: return
        val tail = parentPath.second
        // A single-segment path overwrites whatever was stored, nested outputs included.
        if (tail.isRoot) {
            values[head] = value
        } else {
            val child = values[head]
            // Deeper paths extend an existing nested output; any other value at the head is
            // replaced by a new nested output.
            if (child is CalveLin) {
                child.put(tail.asString(), value)
            } else {
                // Creates nested outputs, which are behavior model user outputs when head is "personalModel".
                values[head] = CalveLin.create(headPath = head, path = tail.asString(), value = value)
            }
        }
    }
    
    /**
     * Retrieves the values from the `values` map in JSON format.
     *
     * @return A [JSONObject] containing the values from the `values` map.
     */
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            values.entries.forEach {
                var value = it.value
                if (it.value is WidgetInput) {
                    value = (value as WidgetInput).toJson()
                } else if (it.value is CalveLin) {
                    // Indexed keys such as "entries[0]" are appended to one JSONArray under
                    // "entries" in the map's insertion order, not in index order.
                    it.key.parseIndexedPath()?.let { p ->
                        putOpt(p.first, (optJSONArray(p.first) ?: JSONArray()).put((it.value as CalveLin).toJson()))
                        return@forEach
                    }

                    value = (it.value as CalveLin).toJson()
                }

                // putOpt skips null values, so null entries are left out of the JSON.
                putOpt(it.key, value)
            }
        }
    }
    
    /**
     * This is the backing map itself, so later puts show through it.
     */
    override fun asMap(): Map<String, Any?>  = values

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun remove(path: String?) {
        if (path == null) return
        val parentPath = KeyPath(path).parent() ?: return
        val head = parentPath.first ?: return
        val tail = parentPath.second
        if (tail.isRoot) {
            values.remove(head)
        } else {
            val child = values[head]
            if (child is CalveLin) {
                child.remove(tail.asString())
            } else {
                values.remove(head)
            }
        }
    }

    companion object {
        /**
         * Creates a new [SavedOutputs] object based on the the provided JSON object.
         *
         * @param json The JSON object containing the data.
         * @return The new [SavedOutputs] object created from the JSON data.
         */
        fun fromJson(json: JSONObject): SavedOutputs {
            val matJson = SavedOutputs()
            json.keys().forEach { key ->
                var value = json[key]
                if (value is JSONObject) {
                    // check if its form option (single select)
                    val jsonObject = value.toString().parseFormFieldOption()?.toJsonObject()
                    // A JSON object is tried as a single-select option first; only otherwise is it
                    // read as nested outputs.
                    value = if (jsonObject != null) {
                        SelectedOption(SelectOption.fromJson(jsonObject))
                    } else {
                        if (key == "personalModel") {
                            BehaviorOutputs.fromJson(value)
                        } else {
                            fromJson(value)
                        }
                    }
                } else if (value is JSONArray) {
                    // check if its multichoice
                    val selectedItems = value.toString().parseFormFieldOptions()
                        ?.mapIndexed { index, formFieldOption ->
                            MultiSelectPickerWidgetViewModel.ChoiceOption.fromJson(formFieldOption.toJsonObject(), index)
                        }.let { choices ->
                            if (choices != null) {
                                return@let SelectedItems(choices)
                            }
                            return@let null
                        }
                    // An array of form options becomes a multi-select SelectedItems and is stored
                    // as is.
                    selectedItems?.let {
                        matJson.put(key, it)
                        return@forEach
                    }
                    // Otherwise the array holds indexed nested outputs
                    value.toJsonObjects().mapIndexed { _, output ->
                        matJson.put("$key[${output.optString("entryIndex")}]", fromJson(output))
                    }
                    return@forEach

                } else if (value is String) {
                    // Digit strings become Int, so "12" is read back as 12 rather than as text.
                    value = value.toIntOrNull() ?: value
                }
                matJson.put(key, value)
            }
            return matJson
        }
    }
}
