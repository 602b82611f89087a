/*
 * Reads and writes TextInputFieldInfoModel as a JSON object with the keys required, placeholder
 * and keyboard. fromJson scans the object once and records in a bit mask whether required was
 * read. If it was, the model's plain constructor is called; if not, a reflective constructor is
 * called with the mask, so the model applies its own default for required. That constructor is
 * looked up once and cached in constructorRef. toJson writes all three keys in a fixed order.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TextInputFieldInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextInputFieldInfoModel>() {
    /**
     * The key order fixes the indexes that selectName returns below: 0 is required, 1 is
     * placeholder and 2 is keyboard.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("required", "placeholder",
        "keyboard")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "required")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "placeholder")

    /**
     * Volatile makes a lookup done by one thread visible to the others; a race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TextInputFieldInfoModel>? = null

    override fun fromJson(reader: JsonReader): TextInputFieldInfoModel {
        var required: Boolean = false
        var placeholder: String? = null
        var keyboard: String? = null
        // Each cleared bit marks a field with a default value that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    required = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("required", "required", reader)
                    // Clearing bit 0 records that required came from the JSON; a present but null
                    // required has already thrown above.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> placeholder = nullableStringAdapter.fromJson(reader)
                2 -> keyboard = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"required":true} leaves mask0 at 0xfffffffe and takes this direct path,
        // while {"keyboard":"x"} leaves it at -1 and falls through.
        if (mask0 == 0xfffffffe.toInt()) {
            return TextInputFieldInfoModel(
                required = required,
                placeholder = placeholder,
                keyboard = keyboard
            )
        }
        // Some fields were missing: let the synthetic constructor apply their defaults.
        val localConstructor: Constructor<TextInputFieldInfoModel> = this.constructorRef
            ?: TextInputFieldInfoModel::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Because bit 0 of mask0 is still set, the constructor ignores the false passed here and
        // uses the model's default for required; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            required,
            placeholder,
            keyboard,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: TextInputFieldInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("required")
        booleanAdapter.toJson(writer, value.isRequired)
        writer.name("placeholder")
        nullableStringAdapter.toJson(writer, value.placeholder)
        writer.name("keyboard")
        nullableStringAdapter.toJson(writer, value.keyboard)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TextInputFieldInfoModel)"
}
