/*
 * Converts AlnoRoEntry to and from JSON while keeping the Kotlin constructor defaults. fromJson
 * reads keys in any order into locals and clears one mask bit per defaultable key it sees. If all
 * eight were present it calls the primary constructor; otherwise it calls the defaults constructor
 * with the mask, so absent fields take their declared defaults. The qualified Int adapters come
 * from the Moshi passed in, which must have the StringToInt adapters registered, as AlnoRoEntry's
 * companion does. toJson writes the nine keys in a fixed order.
 */
package com.evratia.android.api.model.activity.alnoro

import app.activity.ActivityRecordStatus
import com.evratia.android.api.core.StringToInt
import com.evratia.android.api.core.StringToNullableInt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes AlnoRoEntry as a flat JSON object. Unknown keys are skipped, and status
 * and variantName are never read or written.
 */
class AlnoRoEntryJsonAdapter(moshi: Moshi) : JsonAdapter<AlnoRoEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dateKey",
        "pain",
        "stress",
        "diarrhea",
        "accidents",
        "constipation",
        "straining",
        "meals",
        "changes"
    )

    /**
     * One String adapter serves both dateKey and changes; the last argument only names the
     * property in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "dateKey"
    )

    /**
     * The StringToInt qualifier makes Moshi pick the registered StringToIntAdapter; this one
     * instance reads and writes both pain and stress.
     */
    private val intAtStringToIntAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        setOf(StringToInt()),
        "pain"
    )

    private val nullableIntAtStringToNullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        setOf(StringToNullableInt()),
        "diarrhea"
    )

    private val nullableAlnoRoMealEntryAdapter: JsonAdapter<AlnoRoMealEntry?> = moshi.adapter<AlnoRoMealEntry?>(
        AlnoRoMealEntry::class.java,
        emptySet(),
        "meals"
    )

    /**
     * Caches the reflective defaults constructor; concurrent first calls may each look it up, and
     * storing either result gives the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AlnoRoEntry>? = null

    override fun fromJson(reader: JsonReader): AlnoRoEntry {
        reader.beginObject()
        var dateKey: String? = null
        // Starts at 0 rather than null so that, when the key is absent, the value handed to the
        // primitive constructor parameter can still be unboxed; the set mask bit then replaces it
        // with the default.
        var pain: Int? = 0
        var stress: Int? = 0
        var diarrhea: Int? = null
        var accidents: Int? = null
        var constipation: Int? = null
        var straining: Int? = null
        var meals: AlnoRoMealEntry? = null
        var changes: String? = null
        // A cleared bit marks a parameter read from JSON; set bits fall back to constructor defaults.
        var mask = 0xffffffff.toInt()

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, which is
            // skipped along with its value; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // dateKey clears no bit because its parameter has no default.
                0 -> dateKey = nullableStringAdapter.fromJson(reader)
                1 -> {
                    // An explicit JSON null for pain or stress throws JsonDataException instead of
                    // falling back to 0.
                    pain = intAtStringToIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pain", "pain", reader)
                    // Bit n stands for constructor parameter n: clearing bit 1 marks pain as read,
                    // and the later keys clear bits 2 through 8 in turn.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    stress = intAtStringToIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stress", "stress", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    diarrhea = nullableIntAtStringToNullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    accidents = nullableIntAtStringToNullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    constipation = nullableIntAtStringToNullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    straining = nullableIntAtStringToNullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    meals = nullableAlnoRoMealEntryAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    changes = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }

        reader.endObject()

        // 0xfffffe01 means bits 1 to 8 are all clear, so every defaultable key was present.
        // Example: JSON with only dateKey and pain leaves mask 0xfffffffd, so the else branch runs
        // and stress, the symptoms, meals and changes take their defaults.
        return if (mask == 0xfffffe01.toInt()) {
            AlnoRoEntry(
                dateKey,
                pain!!,
                stress!!,
                diarrhea,
                accidents,
                constipation,
                straining,
                meals,
                changes
            )
        } else {
            // Parameter types mirror AlnoRoEntry's constructor, followed by the Int mask and the
            // marker parameter that Kotlin's defaults constructor takes.
            val localConstructor = constructorRef
                ?: AlnoRoEntry::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    AlnoRoMealEntry::class.java,
                    String::class.java,
                    ActivityRecordStatus::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // Fields whose mask bit is still set take their Kotlin default. A missing "meals"
            // becomes an empty AlnoRoMealEntry, while an explicit null stays null.
            localConstructor.newInstance(
                dateKey,
                pain,
                stress,
                diarrhea,
                accidents,
                constipation,
                straining,
                meals,
                changes,
                null,
                null,
                mask,
                null
            )
        }
    }

    /**
     * Refuses null rather than writing a JSON null; status and variantName are not written, so
     * they never survive a round trip.
     */
    override fun toJson(writer: JsonWriter, value_: AlnoRoEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("dateKey")
        nullableStringAdapter.toJson(writer, value_.dateKey)

        writer.name("pain")
        intAtStringToIntAdapter.toJson(writer, value_.pain)

        writer.name("stress")
        intAtStringToIntAdapter.toJson(writer, value_.stress)

        writer.name("diarrhea")
        nullableIntAtStringToNullableIntAdapter.toJson(writer, value_.diarrhea)

        writer.name("accidents")
        nullableIntAtStringToNullableIntAdapter.toJson(writer, value_.accidents)

        writer.name("constipation")
        nullableIntAtStringToNullableIntAdapter.toJson(writer, value_.constipation)

        writer.name("straining")
        nullableIntAtStringToNullableIntAdapter.toJson(writer, value_.straining)

        writer.name("meals")
        nullableAlnoRoMealEntryAdapter.toJson(writer, value_.meals)

        writer.name("changes")
        nullableStringAdapter.toJson(writer, value_.changes)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AlnoRoEntry)"
}
