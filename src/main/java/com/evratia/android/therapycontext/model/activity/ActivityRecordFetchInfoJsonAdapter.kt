/*
 * Reads and writes ActivityRecordFetchInfo as a JSON object with the keys type, name and
 * filterCompleted. fromJson matches each key against options and decodes it with a per-type
 * adapter. It also records in mask0 whether filterCompleted appeared, and uses that to pick either
 * the plain constructor or Kotlin's default-argument constructor. The default-argument constructor
 * is found by reflection and cached in constructorRef.
 */
package com.evratia.android.therapycontext.model.activity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivityRecordFetchInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActivityRecordFetchInfo>() {
    /**
     * fromJson relies on these positions: 0 is type, 1 is name and 2 is filterCompleted.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name",
            "filterCompleted")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "filterCompleted")

    /**
     * Two threads calling for the first time may each do the lookup, but both store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ActivityRecordFetchInfo>? = null

    override fun fromJson(reader: JsonReader): ActivityRecordFetchInfo {
        var type: String? = null
        var name: String? = null
        var filterCompleted: Boolean? = false
        // All bits start set. Bit 2 (0x4) is filterCompleted, the third parameter and the only one
        // with a default, and it is cleared once that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here at once; a missing key is only caught
                    // after the loop, by missingProperty.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // An explicit null throws even though the property has a default.
                    filterCompleted = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("filterCompleted", "filterCompleted", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 2 cleared is -5. For example, {"type":"a","filterCompleted":true} takes this
        // branch, while {"type":"a"} leaves mask0 at -1 and goes to the else branch.
        if (mask0 == -5) {
            @Suppress("UNCHECKED_CAST")
            return ActivityRecordFetchInfo(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                name = name,
                filterCompleted = filterCompleted!!
            )
        } else {
            val localConstructor: Constructor<ActivityRecordFetchInfo> =
                this.constructorRef ?:
                    ActivityRecordFetchInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The set bit tells the default-argument constructor to supply false for
            // filterCompleted; the trailing null fills its marker parameter.
            return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                name,
                filterCompleted,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActivityRecordFetchInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("filterCompleted")
        booleanAdapter.toJson(writer, value_.filterCompleted)
        writer.endObject()
    }

    /**
     * The capacity 45 is 21 + 23 + 1, which is exactly the length of the text built.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ActivityRecordFetchInfo").append(')')
    }
}
