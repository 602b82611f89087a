/*
 * Reads and writes GoalsEntry as a JSON object with three keys, handing each value to a per-type
 * adapter taken from the Moshi instance passed in. Reading holds each field in a nullable local
 * until the object ends and then requires all three. Writing emits the keys in a fixed order.
 * Unknown keys are ignored, while null values or absent keys raise Moshi's JsonDataException.
 */
package com.evratia.android.beldebex.model.record

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GoalsEntryJsonAdapter(moshi: Moshi) : JsonAdapter<GoalsEntry>() {
    /**
     * The order of names here fixes the indices that selectName returns, and the 0, 1 and 2
     * branches in fromJson rely on them; reordering one without the other would bind values to the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("goalsToTrackByCategory", "completedGoals", "userDidNotTrack")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "goalsToTrackByCategory")

    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "completedGoals")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "userDidNotTrack")

    override fun toString(): String =
        StringBuilder(32).append("GeneratedJsonAdapter(").append("GoalsEntry").append(')').toString()

    override fun fromJson(reader: JsonReader): GoalsEntry {
        var goalsToTrackByCategory: String? = null
        var completedGoals: List<String>? = null
        var userDidNotTrack: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, so the last occurrence wins; a key
            // not in options yields -1, and both its name and its value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    goalsToTrackByCategory = stringAdapter.fromJson(reader)
                    // An explicit "goalsToTrackByCategory": null is rejected here, separately from
                    // the key being absent, which is caught after endObject.
                    if (goalsToTrackByCategory == null) {
                        throw Util.unexpectedNull("goalsToTrackByCategory", "goalsToTrackByCategory", reader)
                    }
                }

                1 -> {
                    completedGoals = listAdapter.fromJson(reader)
                    if (completedGoals == null) {
                        throw Util.unexpectedNull("completedGoals", "completedGoals", reader)
                    }
                }

                2 -> {
                    userDidNotTrack = booleanAdapter.fromJson(reader)
                    if (userDidNotTrack == null) {
                        throw Util.unexpectedNull("userDidNotTrack", "userDidNotTrack", reader)
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"completedGoals":["a"],"userDidNotTrack":false} reads without error up to
        // here and then throws, because goalsToTrackByCategory was never set.
        if (goalsToTrackByCategory == null) {
            throw Util.missingProperty("goalsToTrackByCategory", "goalsToTrackByCategory", reader)
        }
        if (completedGoals == null) {
            throw Util.missingProperty("completedGoals", "completedGoals", reader)
        }
        if (userDidNotTrack == null) {
            throw Util.missingProperty("userDidNotTrack", "userDidNotTrack", reader)
        }
        return GoalsEntry(
            goalsToTrackByCategory = goalsToTrackByCategory,
            completedGoals = completedGoals,
            userDidNotTrack = userDidNotTrack
        )
    }

    override fun toJson(writer: JsonWriter, value: GoalsEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written every time, in this order, which is what fromJson requires,
        // so this output reads back into an equal GoalsEntry.
        writer.beginObject()
        writer.name("goalsToTrackByCategory")
        stringAdapter.toJson(writer, value.goalsToTrackByCategory)
        writer.name("completedGoals")
        listAdapter.toJson(writer, value.completedGoals)
        writer.name("userDidNotTrack")
        booleanAdapter.toJson(writer, value.userDidNotTrack)
        writer.endObject()
    }

}
