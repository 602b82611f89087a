/*
 * Converts CombinedGoalCategory to and from a JSON object with five required keys, each read
 * through a Moshi adapter created once in the constructor. fromJson stores each key in a nullable
 * local as it appears, in any order. It builds the category only after the object closes and fails
 * if any key was absent. toJson writes the five keys in a fixed order under their JSON names.
 */
package com.evratia.android.beldebex.model.layoutcontext

import com.evratia.android.core.model.FormFieldOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CombinedGoalCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<CombinedGoalCategory>() {

    /**
     * Index order here must match the when branches in fromJson: 0 name, 1 title, 2
     * maxSelectGoalsToTrack, 3 goalOptions, 4 exampleGoals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "title",
        "maxSelectGoalsToTrack",
        "goalOptions",
        "exampleGoals"
    )

    /**
     * Shared by name and title, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "maxGoalsToTrack")

    private val goalOptionListAdapter: JsonAdapter<List<FormFieldOption>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FormFieldOption::class.java),
        emptySet(),
        "goalOptionList"
    )

    private val sampleGoalListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "sampleGoalList"
    )

    override fun fromJson(reader: JsonReader): CombinedGoalCategory {
        var name: String? = null
        var title: String? = null
        var maxGoalsToTrack: Int? = null
        var goalOptionList: List<FormFieldOption>? = null
        var sampleGoalList: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error helpers take the Kotlin property name first and the JSON key second,
                // so messages for renamed fields such as maxGoalsToTrack name both.
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                2 -> maxGoalsToTrack =
                    intAdapter.fromJson(reader) ?: throw unexpectedNull("maxGoalsToTrack", "maxSelectGoalsToTrack", reader)

                3 -> goalOptionList =
                    goalOptionListAdapter.fromJson(reader) ?: throw unexpectedNull("goalOptionList", "goalOptions", reader)

                4 -> sampleGoalList =
                    sampleGoalListAdapter.fromJson(reader) ?: throw unexpectedNull("sampleGoalList", "exampleGoals", reader)

                -1 -> {
                    // Unknown keys are skipped together with their values, so the payload can
                    // carry extra fields.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only here, after endObject, because a key can appear anywhere in the
        // object; a duplicate key keeps its last value.
        return CombinedGoalCategory(
            name = name ?: throw missingProperty("name", "name", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            maxGoalsToTrack = maxGoalsToTrack
                ?: throw missingProperty("maxGoalsToTrack", "maxSelectGoalsToTrack", reader),
            goalOptionList = goalOptionList ?: throw missingProperty("goalOptionList", "goalOptions", reader),
            sampleGoalList = sampleGoalList ?: throw missingProperty("sampleGoalList", "exampleGoals", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CombinedGoalCategory?) {
        // This adapter cannot write a null category; wrapping it with nullSafe turns null into a
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("maxSelectGoalsToTrack")
        intAdapter.toJson(writer, value.maxGoalsToTrack)
        writer.name("goalOptions")
        goalOptionListAdapter.toJson(writer, value.goalOptionList)
        writer.name("exampleGoals")
        sampleGoalListAdapter.toJson(writer, value.sampleGoalList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CombinedGoalCategory)"
    }
}
