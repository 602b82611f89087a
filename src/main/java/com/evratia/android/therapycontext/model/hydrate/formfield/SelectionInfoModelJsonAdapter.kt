/*
 * Reads and writes SelectionInfoModel as a JSON object with ten keys, delegating each value to a
 * child adapter obtained from Moshi once at construction. fromJson reads keys in any order into
 * local variables and clears a mask bit for each of the four fields that have defaults in the
 * model: options, minSelect, maxSelect and newOptionNames. If all four were present it builds the
 * model with named arguments; otherwise it calls the default-argument constructor through
 * reflection, cached in constructorRef. toJson writes every key in a fixed order.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.evratia.android.core.model.FormFieldOption
import com.evratia.android.therapycontext.model.hydrate.ConstantsPath
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SelectionInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelectionInfoModel>() {
    /**
     * The position of each key is the index matched by the when branches in fromJson and also the
     * bit number used in the mask.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "inputFormat",
            "options",
            "optionsRef",
            "minSelect",
            "maxSelect",
            "newOptionNames",
            "newOptionPrompt",
            "newOptionPlaceholder",
            "layoutAxis",
            "exclusiveOptionName",
        )

    /**
     * Shared by all five nullable String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "inputFormat")

    /**
     * Non-null list adapter: a JSON null for options or newOptionNames is turned into an error in
     * fromJson, not an empty list.
     */
    private val listOfFormFieldOptionAdapter:
        JsonAdapter<List<FormFieldOption>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FormFieldOption::class.java),
            emptySet(),
            "options",
        )

    private val nullableConstantsPathAdapter: JsonAdapter<ConstantsPath> =
        moshi.adapter(
            ConstantsPath::class.java,
            emptySet(),
            "optionsRef"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "minSelect")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "newOptionNames",
        )

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SelectionInfoModel>? = null

    /**
     * Capacity 40 is the exact result length: 21 for the prefix, 18 for the type name, 1 for the
     * parenthesis.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(")
            append("SelectionInfoModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): SelectionInfoModel {
        var inputFormat: String? = null
        var options_: List<FormFieldOption>? = null
        var optionsRef: ConstantsPath? = null
        var minSelect: Int = 0
        // Zero is a placeholder; if maxSelect is absent its bit stays set and the model's
        // Int.MAX_VALUE default is used instead.
        var maxSelect: Int = 0
        var newOptionNames: List<String>? = null
        var newOptionPrompt: String? = null
        var newOptionPlaceholder: String? = null
        var layoutAxis: String? = null
        var exclusiveOptionName: String? = null

        // All bits set at the start; bits 1, 3, 4 and 5 (options, minSelect, maxSelect,
        // newOptionNames) are cleared as those keys are read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    inputFormat = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    // The error names both the local variable and the JSON key, which differ here.
                    options_ = listOfFormFieldOptionAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "options_",
                        "options",
                        reader
                    )
                    // Clears bit 1 for options, the field's index in the key table.
                    mask = mask and -3
                }

                2 -> {
                    optionsRef = nullableConstantsPathAdapter.fromJson(reader)
                }

                3 -> {
                    minSelect = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "minSelect",
                        "minSelect",
                        reader
                    )
                    // -9 clears bit 3.
                    mask = mask and -9
                }

                4 -> {
                    maxSelect = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "maxSelect",
                        "maxSelect",
                        reader
                    )
                    // -17 clears bit 4.
                    mask = mask and -17
                }

                5 -> {
                    newOptionNames = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "newOptionNames",
                        "newOptionNames",
                        reader
                    )
                    // -33 clears bit 5.
                    mask = mask and -33
                }

                6 -> {
                    newOptionPrompt = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    newOptionPlaceholder = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    layoutAxis = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    exclusiveOptionName = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC5 has bits 1, 3, 4 and 5 clear, so it matches only when all four defaulted keys
        // were read. Input lacking maxSelect leaves mask at 0xFFFFFFD5 and goes to the reflective
        // path.
        if (mask == 0xFFFFFFC5.toInt()) {
            // The casts hold because a mask bit is cleared only after a non-null value was
            // assigned.
            @Suppress("UNCHECKED_CAST")
            return SelectionInfoModel(
                inputFormat = inputFormat,
                options = options_ as List<FormFieldOption>,
                optionsRef = optionsRef,
                minSelect = minSelect,
                maxSelect = maxSelect,
                newOptionNames = newOptionNames as List<String>,
                newOptionPrompt = newOptionPrompt,
                newOptionPlaceholder = newOptionPlaceholder,
                layoutAxis = layoutAxis,
                exclusiveOptionName = exclusiveOptionName,
            )
        } else {
            // Parameter types must match the default-argument constructor exactly: the ten field
            // types, the int mask and the marker type.
            val localConstructor: Constructor<SelectionInfoModel> =
                this.constructorRef ?: SelectionInfoModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    ConstantsPath::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Nullable fields not present stay null here; the set bits in mask make the
            // constructor apply defaults for the four fields that have them, and the final null
            // fills the marker slot.
            return localConstructor.newInstance(
                inputFormat,
                options_,
                optionsRef,
                minSelect,
                maxSelect,
                newOptionNames,
                newOptionPrompt,
                newOptionPlaceholder,
                layoutAxis,
                exclusiveOptionName,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SelectionInfoModel?) {
        // Null models are not written by this adapter; nullSafe() wraps it for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inputFormat")
        // Null strings are handed to the writer as JSON null; with Moshi's default serializeNulls
        // off, the key is left out.
        nullableStringAdapter.toJson(writer, value_.inputFormat)
        writer.name("options")
        listOfFormFieldOptionAdapter.toJson(writer, value_.options)
        writer.name("optionsRef")
        nullableConstantsPathAdapter.toJson(writer, value_.optionsRef)
        writer.name("minSelect")
        intAdapter.toJson(writer, value_.minSelect)
        writer.name("maxSelect")
        intAdapter.toJson(writer, value_.maxSelect)
        writer.name("newOptionNames")
        listOfStringAdapter.toJson(writer, value_.newOptionNames)
        writer.name("newOptionPrompt")
        nullableStringAdapter.toJson(writer, value_.newOptionPrompt)
        writer.name("newOptionPlaceholder")
        nullableStringAdapter.toJson(writer, value_.newOptionPlaceholder)
        writer.name("layoutAxis")
        nullableStringAdapter.toJson(writer, value_.layoutAxis)
        writer.name("exclusiveOptionName")
        nullableStringAdapter.toJson(writer, value_.exclusiveOptionName)
        writer.endObject()
    }
}
