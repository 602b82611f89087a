package app.calvelin

import app.core.livedata.parseFormFieldOption
import app.core.livedata.parseFormFieldOptions
import app.core.livedata.toJsonObjects
import app.picker.MultiSelectPickerWidgetViewModel
import app.picker.SelectedItems
import app.singleselect.SelectOption
import app.singleselect.SelectedOption
import widget.WidgetInput
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import textinput.WidgetDataText

/**
 * Behavior outputs are the same as normal saved outputs where we can put any value to any path, except
 * emotions and thoughts outputs are mapped to distinct keys (i.e. emotions0, thoughts0, etc).
 *
 */
class BehaviorOutputs: CalveLin {
    /**
     * Thoughts and emotions are keyed by behavior name, not by slot key, so they follow a behavior
     * when its position in the selection changes.
     */
    private val thoughtValues = mutableMapOf<String, Any?>()
    private val emotionValues = mutableMapOf<String, Any?>()
    /**
     * Everything else, including the behaviors selection itself, lives here.
     */
    private val generalValues = SavedOutputs()

    override fun get(path: String?): Any? {
        path ?: return null
        val isEmotion = emotionKeys.any { path.startsWith(it) }
        val isThought = thoughtKeys.any { path.startsWith(it) }

        if (!isEmotion && !isThought) {
            return generalValues[path]
        }

        // Example: "thoughts1" gives index 1, then the name of the second selected behavior, which
        // is the storage key.
        val behaviorNameIndex = findBehaviorIndex(path)
        val behaviorName = behaviorNameAt(behaviorNameIndex ?: return null) ?: return null
        if (isEmotion) {
            return emotionValues[behaviorName]
        } else {
            var thought = thoughtValues[behaviorName]
            // A text thought is returned as the result of invoking the widget, not the widget;
            // emotions come back as stored.
            if (thought is WidgetDataText) {
                thought = thought.data
            }
            return thought
        }
    }

    override fun put(path: String, value: Any?) {
        // If we got new behavior models, we need to discard unselected behaviors thoughts/emotions

        if (path == "behaviors") {
            // Thoughts and emotions of behaviors missing from the new selection are dropped; a
            // value that is not SelectedItems drops nothing. The selection itself is then stored
            // in generalValues below.
            val selected = get("behaviors") as? SelectedItems
            val newOneChosen = (value as? SelectedItems)?.items?.map { it.name }
            selected?.items
                ?.filter { newOneChosen?.contains(it.name) == false }
                ?.forEach {
                    thoughtValues.remove(it.name)
                    emotionValues.remove(it.name)
                }
        } else if (emotionKeys.contains(path) || thoughtKeys.contains(path)) {
            // Keys must match exactly here. If no behavior name resolves, for example before
            // "behaviors" is set, the value is discarded.
            val behaviorIndex = findBehaviorIndex(path)
            val behaviorName = behaviorNameAt(behaviorIndex ?: return) ?: return

            if (emotionKeys.contains(path)) {
                emotionValues[behaviorName] = value
            } else if (thoughtKeys.contains(path)) {
                thoughtValues[behaviorName] = value
            } else {
                return
            }

            return
        }

        generalValues.put(path, value)
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        // Without a SelectedItems behaviors selection only the general values are written.
        val json = generalValues.toJson()

        // Thoughts and emotions are stored by behavior name, so map them back to the indexed keys
        val behaviors = (generalValues["behaviors"] as? SelectedItems)?.items
            ?.map { it.name } ?: return json

        // Position in the selection picks the key: the behavior at index 1 writes thoughts1 and
        // emotions1, while ownBehavior always uses its own keys.
        behaviors.forEachIndexed { index, behaviorName ->
            val thoughtKey = if (behaviorName == "ownBehavior") "ownBehaviorThoughts" else thoughtKeys[index]
            val emotionKey = if (behaviorName == "ownBehavior") "ownBehaviorEmotions" else emotionKeys[index]

            (thoughtValues[behaviorName] as? WidgetInput)?.toJson()?.also {
                // Only WidgetInput values are written; any other stored value is left out of the
                // JSON.
                json.putOpt(thoughtKey, it)
            }

            (emotionValues[behaviorName] as? WidgetInput)?.toJson()?.also {
                json.putOpt(emotionKey, it)
            }
        }

        return json
    }

    /**
     * Thoughts and emotions are neither included here nor touched by remove below.
     */
    override fun asMap(): Map<String, Any?> = generalValues.asMap()

    override fun remove(path: String?) = generalValues.remove(path)

    /**
     * Finds the behavior index of the path key, preferring a match in [emotionKeys] over [thoughtKeys].
     * Returns null if neither matches.
     *
     * @param path Path key of behavior model values.
     * @return Returns found behavior index according to the path key.
     */
    private fun findBehaviorIndex(path: String): Int? {
        // Find behavior index
        val emotionIndex = emotionKeys.indexOfFirst { path.startsWith(it) }
        val thoughtIndex = thoughtKeys.indexOfFirst { path.startsWith(it) }

        return when {
            emotionIndex > -1 -> emotionIndex
            thoughtIndex > -1 -> thoughtIndex
            else -> null
        }
    }

    /**
     * Index 3 is the position of the ownBehavior keys in both lists; other indexes read the name
     * from the behaviors selection, which must already be stored.
     */
    private fun behaviorNameAt(index: Int): String? {
        // Index 3 belongs to the own behavior keys
        if (index == 3) {
            return "ownBehavior"
        }

        return get("behaviors[${index}].name") as? String
    }

    companion object {
        /**
         * The two lists are parallel: the same index means the same behavior slot.
         */
        private val emotionKeys = listOf(
            "emotions0", "emotions1", "emotions2", "ownBehaviorEmotions"
        )

        private val thoughtKeys = listOf(
            "thoughts0", "thoughts1", "thoughts2", "ownBehaviorThoughts"
        )
        /**
         * Converts a [JSONObject] to a [BehaviorOutputs] object.
         *
         * @param json The [JSONObject] to be converted.
         * @return The converted [BehaviorOutputs] object.
         */
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): BehaviorOutputs {
            // Behaviors are put first because put resolves thought and emotion keys through them;
            // without that, those values would be discarded.
            val outputs = BehaviorOutputs()
            // Behaviors are converted to selected items before the other keys
            json.optJSONArray("behaviors")?.also { behaviors ->
                behaviors.toString()
                    .parseFormFieldOptions()
                    ?.mapIndexed { index, formFieldOption ->
                        MultiSelectPickerWidgetViewModel.ChoiceOption.fromJson(formFieldOption.toJsonObject(), index) }
                    .also {  formOptions ->
                        SelectedItems(formOptions).also {
                            outputs.put("behaviors", it)
                        }
                    }
            }

            json.keys().forEach { key ->
                // behaviors were saved above
                if (key == "behaviors") return@forEach

                var value = json[key]
                if (value is JSONObject) {
                    // check if its form option (single select)
                    val jsonObject = value.toString().parseFormFieldOption()?.toJsonObject()
                    value = if (jsonObject != null) {
                        SelectedOption(SelectOption.fromJson(jsonObject))
                    } else {
                        // Nested objects are always read as SavedOutputs here, never as
                        // BehaviorOutputs.
                        SavedOutputs.fromJson(value)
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
                    selectedItems?.let {
                        outputs.put(key, it)
                        return@forEach
                    }
                    // Otherwise the array holds indexed nested outputs
                    value.toJsonObjects().mapIndexed { _, output ->
                        outputs.put("$key[${output.optString("entryIndex")}]", SavedOutputs.fromJson(output))
                    }
                    return@forEach
                } else if (value is String) {
                    // Strings are kept as text widgets, so get can unwrap thought texts; unlike
                    // SavedOutputs.fromJson, digit strings stay text.
                    value = WidgetDataText(value as String)

                    outputs.put(key, value)
                    return@forEach
                }

                outputs.put(key, value)
            }
            return outputs
        }
    }
}
