/*
 * Converts IxleLorContent to and from a JSON object with the keys selectedActivitiesRef,
 * allActivitiesRef and myGoalsContentName. It uses one child adapter per value, taken from the
 * given Moshi when this adapter is created. Reading goes through the object once, picks the branch
 * by the index of each known key, and skips keys it does not know. It builds the data class only
 * after endObject. The two path fields are required and must be non-null, while myGoalsContentName
 * may be absent or null and then stays null. Writing passes myGoalsContentName to its adapter even
 * when it is null.
 */
package com.evratia.android.api.model.layoutcontext

import com.evratia.android.therapycontext.model.hydrate.ConstantsPath
import com.evratia.android.therapycontext.model.hydrate.UserOutputPath
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class IxleLorContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IxleLorContent>() {
    /**
     * Entry order gives the indexes used in fromJson: 0 is the selected path, 1 is the
     * all-activities path, 2 is the goals name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "selectedActivitiesRef",
        "allActivitiesRef",
        "myGoalsContentName",
    )

    private val userOutputPathAdapter: JsonAdapter<UserOutputPath> =
        moshi.adapter(UserOutputPath::class.java, emptySet(), "selectedActivitiesRef")

    private val constantsPathAdapter: JsonAdapter<ConstantsPath> =
        moshi.adapter(ConstantsPath::class.java, emptySet(), "allActivitiesRef")

    /**
     * This adapter is typed as nullable because branch 2 stores its result without any null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "myGoalsContentName")

    override fun fromJson(reader: JsonReader): IxleLorContent {
        var selectedActivitiesRef: UserOutputPath? = null
        var allActivitiesRef: ConstantsPath? = null
        // After the loop, null here covers both a missing key and an explicit null, and the
        // constructor accepts either one.
        var myGoalsContentName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required path throws right away, naming the JSON key that
                // held it.
                0 -> selectedActivitiesRef =
                    userOutputPathAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "selectedActivitiesRef",
                        "selectedActivitiesRef",
                        reader,
                    )

                1 -> allActivitiesRef =
                    constantsPathAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "allActivitiesRef",
                        "allActivitiesRef",
                        reader,
                    )

                2 -> myGoalsContentName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // A result of -1 marks an unknown key; skipping its name and value moves the
                    // reader to the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required path that never appeared throws here, after the whole object has been read; a
        // repeated key has simply overwritten its earlier value.
        return IxleLorContent(
            selectedActivitiesRef = selectedActivitiesRef
                ?: throw Util.missingProperty("selectedActivitiesRef", "selectedActivitiesRef", reader),
            allActivitiesRef = allActivitiesRef
                ?: throw Util.missingProperty("allActivitiesRef", "allActivitiesRef", reader),
            myGoalsContentName = myGoalsContentName,
        )
    }

    override fun toJson(writer: JsonWriter, value: IxleLorContent?) {
        // Null input throws instead of writing JSON null; callers that need nullable output wrap
        // this adapter in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("selectedActivitiesRef")
        userOutputPathAdapter.toJson(writer, value.selectedActivitiesRef)
        writer.name("allActivitiesRef")
        constantsPathAdapter.toJson(writer, value.allActivitiesRef)
        writer.name("myGoalsContentName")
        nullableStringAdapter.toJson(writer, value.myGoalsContentName)
        writer.endObject()
    }

    /**
     * The number only presizes the builder and has no effect on the text that is returned.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("IxleLorContent").append(')')
    }
}
