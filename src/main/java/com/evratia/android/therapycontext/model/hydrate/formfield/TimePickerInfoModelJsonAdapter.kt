/*
 * Reads and writes TimePickerInfoModel as a JSON object with minuteInterval, showTimeSegments and
 * defaultValue. fromJson clears one bit of mask0 for each of the two defaulted fields it reads.
 * When both were present it calls the plain constructor; otherwise it calls a cached reflective
 * constructor that receives the mask, so missing fields take the model's defaults. defaultValue is
 * nullable and has no default, so it is not tracked and stays null when absent. toJson always
 * writes all three keys.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimePickerInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimePickerInfoModel>() {
    /**
     * The index order drives the when branches: 0 is minuteInterval, 1 is showTimeSegments and 2
     * is defaultValue, and selectName gives -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minuteInterval",
        "showTimeSegments", "defaultValue")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "minuteInterval")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "showTimeSegments")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "defaultValue")

    @Volatile
    private var constructorRef: Constructor<TimePickerInfoModel>? = null

    override fun fromJson(reader: JsonReader): TimePickerInfoModel {
        // These starting values only fill the reflective call's slots; when a field is absent, its
        // set bit makes the constructor take 0 or false from the model instead.
        var minuteInterval: Int = 0
        var showTimeSegments: Boolean = false
        reader.beginObject()
        // Each cleared bit marks a field with a default value that was read from the JSON.
        var mask0 = -1
        var defaultValue: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    minuteInterval = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("minuteInterval", "minuteInterval", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    showTimeSegments = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showTimeSegments", "showTimeSegments", reader)
                    // Bit 1 marks showTimeSegments as read; with bit 0 also cleared, mask0 becomes
                    // 0xfffffffc.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> defaultValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"minuteInterval":15} leaves mask0 at 0xfffffffe, so this check fails and
        // showTimeSegments falls back to false through the reflective constructor.
        if (mask0 == 0xfffffffc.toInt()) {
            return TimePickerInfoModel(
                minuteInterval = minuteInterval,
                showTimeSegments = showTimeSegments,
                defaultValue = defaultValue
            )
        }
        // Some fields were missing: let the synthetic constructor apply their defaults.
        val localConstructor: Constructor<TimePickerInfoModel> = this.constructorRef
            ?: TimePickerInfoModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            minuteInterval,
            showTimeSegments,
            defaultValue,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: TimePickerInfoModel?) {
        // A null model throws here instead of being written as JSON null; to write nulls, callers
        // wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minuteInterval")
        intAdapter.toJson(writer, value.minuteInterval)
        writer.name("showTimeSegments")
        booleanAdapter.toJson(writer, value.showTimeSegments)
        writer.name("defaultValue")
        nullableStringAdapter.toJson(writer, value.defaultValue)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TimePickerInfoModel)"
}
