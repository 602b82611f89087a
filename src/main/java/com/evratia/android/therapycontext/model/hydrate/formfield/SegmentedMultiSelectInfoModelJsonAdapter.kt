/*
 * Reads and writes SegmentedMultiSelectInfoModel as a JSON object with six keys, using one child
 * adapter per field type taken from the Moshi instance at construction. fromJson matches each key
 * against the options table, fills local variables and records in a bit mask which of minSelect
 * and maxSelect were present. When both were seen it calls the constructor directly; otherwise it
 * calls the model's default-argument constructor through reflection, caching it in constructorRef
 * after the first lookup. toJson writes all six keys in a fixed order.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.evratia.android.core.model.FormFieldOption
import com.evratia.android.core.model.SegmentedSelectCategory
import com.evratia.android.therapycontext.model.hydrate.ConstantsPath
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SegmentedMultiSelectInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SegmentedMultiSelectInfoModel>() {
    /**
     * Key table for selectName; a key's position here is the index the when branches in fromJson
     * switch on, so reordering it needs the branches renumbered.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "minSelect",
            "maxSelect",
            "categoriesRef",
            "optionsByCategoryRef",
            "categories",
            "optionsByCategory",
        )

    /**
     * One adapter serves both minSelect and maxSelect; a JSON null read through it yields null,
     * which fromJson turns into an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "minSelect")

    private val nullableConstantsPathAdapter: JsonAdapter<ConstantsPath> =
        moshi.adapter(
            ConstantsPath::class.java,
            emptySet(),
            "categoriesRef"
        )

    private val nullableListOfSegmentedSelectCategoryAdapter:
        JsonAdapter<List<SegmentedSelectCategory>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SegmentedSelectCategory::class.java),
            emptySet(),
            "categories",
        )

    private val nullableMapOfStringListOfFormFieldOptionAdapter:
        JsonAdapter<Map<String, List<FormFieldOption>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(List::class.java, FormFieldOption::class.java),
            ),
            emptySet(),
            "optionsByCategory",
        )

    /**
     * Volatile so a constructor cached by one thread is seen by others; if two threads race, the
     * lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<SegmentedMultiSelectInfoModel>? = null

    /**
     * Capacity 51 is the exact length of the result: 21 characters of prefix, 29 of the type name
     * and 1 closing parenthesis.
     */
    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(")
            append("SegmentedMultiSelectInfoModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): SegmentedMultiSelectInfoModel {
        // Zero is only a placeholder; when a key is absent its mask bit stays set and the
        // reflective constructor supplies the default instead.
        var minSelect: Int = 0
        var maxSelect: Int = 0
        var categoriesRef: ConstantsPath? = null
        var optionsByCategoryRef: ConstantsPath? = null
        var categories: List<SegmentedSelectCategory>? = null
        var optionsByCategory: Map<String, List<FormFieldOption>>? = null

        // Starts with every bit set; bit 0 stands for minSelect and bit 1 for maxSelect, and each
        // is cleared only after a non-null value has been read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored so the loop can go on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for an Int field is rejected with unexpectedNull
                    // rather than falling back to a default.
                    minSelect = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "minSelect",
                        "minSelect",
                        reader
                    )
                    // Clearing bit 0: -1 and -2 leaves 0xFFFFFFFE.
                    mask = mask and -2
                }

                1 -> {
                    maxSelect = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "maxSelect",
                        "maxSelect",
                        reader
                    )
                    mask = mask and -3
                }

                2 -> {
                    // Absent or null keys leave this null; unlike the two ints, these four fields
                    // never touch the mask.
                    categoriesRef = nullableConstantsPathAdapter.fromJson(reader)
                }

                3 -> {
                    optionsByCategoryRef = nullableConstantsPathAdapter.fromJson(reader)
                }

                4 -> {
                    categories = nullableListOfSegmentedSelectCategoryAdapter.fromJson(reader)
                }

                5 -> {
                    optionsByCategory = nullableMapOfStringListOfFormFieldOptionAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means bits 0 and 1 were both cleared, so every value is known. For input with
        // only minSelect the mask is 0xFFFFFFFE, which fails this test and takes the reflective
        // path, where the set bit 1 tells the constructor to use maxSelect's default.
        if (mask == 0xFFFFFFFC.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return SegmentedMultiSelectInfoModel(
                minSelect,
                maxSelect,
                categoriesRef,
                optionsByCategoryRef,
                categories,
                optionsByCategory,
            )
        } else {
            // The parameter list must match the default-argument constructor exactly: the six
            // field types, then the int mask and the marker type.
            val localConstructor: Constructor<SegmentedMultiSelectInfoModel> =
                this.constructorRef ?: SegmentedMultiSelectInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    ConstantsPath::class.java,
                    ConstantsPath::class.java,
                    List::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter; the mask passed here selects which
            // parameters get defaults.
            return localConstructor.newInstance(
                minSelect,
                maxSelect,
                categoriesRef,
                optionsByCategoryRef,
                categories,
                optionsByCategory,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SegmentedMultiSelectInfoModel?) {
        // This adapter does not accept a null model; nullSafe() is the wrapper that handles it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minSelect")
        intAdapter.toJson(writer, value_.minSelect)
        writer.name("maxSelect")
        intAdapter.toJson(writer, value_.maxSelect)
        writer.name("categoriesRef")
        // Null references are passed to the writer as JSON null; with Moshi's default
        // serializeNulls off, the key is left out.
        nullableConstantsPathAdapter.toJson(writer, value_.categoriesRef)
        writer.name("optionsByCategoryRef")
        nullableConstantsPathAdapter.toJson(writer, value_.optionsByCategoryRef)
        writer.name("categories")
        nullableListOfSegmentedSelectCategoryAdapter.toJson(writer, value_.categories)
        writer.name("optionsByCategory")
        nullableMapOfStringListOfFormFieldOptionAdapter.toJson(writer, value_.optionsByCategory)
        writer.endObject()
    }
}
