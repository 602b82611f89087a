/*
 * Converts DatePickerInfoModel to and from JSON objects with the keys maxDaysInPast and
 * maxDaysInFuture. fromJson tracks which keys appeared in a bit mask. When both keys are present
 * it calls the public constructor; otherwise it calls the Kotlin defaults constructor, found by
 * reflection, so missing keys take the model's own defaults. toJson writes the stored, already
 * clamped values.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DatePickerInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DatePickerInfoModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("maxDaysInPast", "maxDaysInFuture")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "maxDaysInPast")

    @Volatile
    private var constructorRef: Constructor<DatePickerInfoModel>? = null

    override fun fromJson(reader: JsonReader): DatePickerInfoModel {
        reader.beginObject()

        var maxDaysInPast: Int? = 0
        var maxDaysInFuture: Int? = 0
        // Each set bit marks a parameter that still needs its default: bit 0 for maxDaysInPast,
        // bit 1 for maxDaysInFuture. Reading a key clears its bit.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with a JsonDataException naming the key,
                    // rather than falling back to the default.
                    maxDaysInPast = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxDaysInPast",
                        "maxDaysInPast",
                        reader
                    )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    maxDaysInFuture = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxDaysInFuture",
                        "maxDaysInFuture",
                        reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read. For example, reading
        // only maxDaysInPast leaves the mask at -2, which takes the reflective path.
        return if (mask == -4) {
            // All parameters of the default constructor are provided.
            DatePickerInfoModel(maxDaysInPast!!, maxDaysInFuture!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DatePickerInfoModel> =
                this.constructorRef ?: DatePickerInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }



            localConstructor.newInstance(
                maxDaysInPast,
                maxDaysInFuture,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DatePickerInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("maxDaysInPast")
        intAdapter.toJson(writer, value.maxDaysInPast)

        writer.name("maxDaysInFuture")
        intAdapter.toJson(writer, value.maxDaysInFuture)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("DatePickerInfoModel").append(')')
        }
}
