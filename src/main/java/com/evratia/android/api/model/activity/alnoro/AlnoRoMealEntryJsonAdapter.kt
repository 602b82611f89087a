/*
 * Reads and writes the three meals of an AlnoRoMealEntry, handing each meal object to one shared
 * AlnoRoMeal adapter. Keys may come in any order and unknown keys are skipped. A key that is
 * absent or null leaves that meal null, and since the constructor has no defaults, no mask is
 * needed.
 */
package com.evratia.android.api.model.activity.alnoro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlnoRoMealEntryJsonAdapter(moshi: Moshi) : JsonAdapter<AlnoRoMealEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "breakfast",
        "lunch",
        "dinner"
    )

    /**
     * One instance serves all three meals; the "breakfast" argument only labels Moshi's error
     * messages.
     */
    private val nullableAlnoRoMealAdapter: JsonAdapter<AlnoRoMeal?> = moshi.adapter<AlnoRoMeal?>(
        AlnoRoMeal::class.java,
        emptySet(),
        "breakfast"
    )

    override fun fromJson(reader: JsonReader): AlnoRoMealEntry {
        var breakfast: AlnoRoMeal? = null
        var lunch: AlnoRoMeal? = null
        var dinner: AlnoRoMeal? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> breakfast = nullableAlnoRoMealAdapter.fromJson(reader)
                1 -> lunch = nullableAlnoRoMealAdapter.fromJson(reader)
                2 -> dinner = nullableAlnoRoMealAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Returns a new entry even for an empty object, giving three null meals.
        return AlnoRoMealEntry(breakfast, lunch, dinner)
    }

    /**
     * Throws on a null entry instead of writing JSON null, so callers needing null output must
     * wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: AlnoRoMealEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("breakfast")
        nullableAlnoRoMealAdapter.toJson(writer, value_.breakfast)

        writer.name("lunch")
        nullableAlnoRoMealAdapter.toJson(writer, value_.lunch)

        writer.name("dinner")
        nullableAlnoRoMealAdapter.toJson(writer, value_.dinner)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AlnoRoMealEntry)"
}
