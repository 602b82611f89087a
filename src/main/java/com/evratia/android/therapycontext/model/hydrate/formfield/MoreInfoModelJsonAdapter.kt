/*
 * Converts MoreInfoModel to and from JSON objects with Moshi, handing each property to an adapter
 * fetched from the Moshi instance once, at construction. fromJson accepts keys in any order,
 * ignores unknown ones and records in mask0 whether sourceLinks was seen. When sourceLinks is
 * present the model is built through its primary constructor. Otherwise a cached reflective
 * constructor that takes a default mask is used, so the class's own default fills in sourceLinks.
 * toJson writes the four names in a fixed order.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.evratia.android.therapycontext.model.hydrate.DisplayContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoreInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<MoreInfoModel>() {
    /**
     * Holds the reflective constructor once it has been looked up; a thread that races in before
     * the write simply repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MoreInfoModel>? = null
    /**
     * The position of each name here is the index that selectName returns, and the branches in
     * fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("linkText", "title", "displayContent", "sourceLinks")
    /**
     * Both string adapters come from the same Moshi lookup; only fromJson decides whether a null
     * is allowed (linkText) or an error (title).
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "linkText")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val displayContentAdapter =
        moshi.adapter<DisplayContent>(DisplayContent::class.java, emptySet(), "displayContent")
    /**
     * A parameterized List<SourceLinkModel> type makes Moshi decode each element with the
     * SourceLinkModel adapter.
     */
    private val listOfSourceLinkModelAdapter: JsonAdapter<List<SourceLinkModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SourceLinkModel::class.java),
        emptySet(),
        "sourceLinks"
    )

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("MoreInfoModel").append(')')
        }

    override fun fromJson(reader: JsonReader): MoreInfoModel {
        reader.beginObject()
        // Every bit starts set, which here means "use the default". Only bit 3 (value 8, the
        // fourth constructor parameter, sourceLinks) is cleared when that key is read.
        var mask0 = -1
        var linkText: String? = null
        var title: String? = null
        var displayContent: DisplayContent? = null
        var sourceLinks: List<SourceLinkModel>? = null
        while (reader.hasNext()) {
            // Returns the index of a known name, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> linkText = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for title fails here. A title key that never appears is
                // reported after the loop by missingProperty.
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )
                2 -> displayContent =
                    displayContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "displayContent",
                        "displayContent",
                        reader
                    )
                3 -> {
                    sourceLinks =
                        listOfSourceLinkModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sourceLinks",
                            "sourceLinks",
                            reader
                        )
                    // Clearing bit 3 turns -1 into -1 and ~8 = -9, the value tested after the
                    // loop.
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // Drops both the unknown key and its value, however deeply nested, so extra
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present, so the primary constructor can be used directly.
        if (mask0 == -9) {
            // The cast holds because a mask of -9 is only reached after sourceLinks was assigned a
            // non-null list.
            @Suppress("UNCHECKED_CAST")
            return MoreInfoModel(
                linkText = linkText,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                displayContent =
                    displayContent ?: throw Util.missingProperty(
                        "displayContent",
                        "displayContent",
                        reader
                    ),
                sourceLinks = sourceLinks as List<SourceLinkModel>,
            )
        } else {
            // This constructor takes the four properties plus an Int mask and a marker parameter.
            // Because bit 3 of mask0 is still set, the null passed for sourceLinks is replaced by
            // that parameter's declared default.
            val localConstructor: Constructor<MoreInfoModel> =
                constructorRef ?:
                    MoreInfoModel::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        DisplayContent::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            return localConstructor.newInstance(
                linkText,
                title ?: throw Util.missingProperty("title", "title", reader),
                displayContent ?: throw Util.missingProperty("displayContent", "displayContent", reader),
                sourceLinks,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MoreInfoModel?) {
        // A null model is never written as JSON null here; the exception message points to
        // nullSafe() for that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("linkText")
        nullableStringAdapter.toJson(writer, value_.linkText)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("displayContent")
        displayContentAdapter.toJson(writer, value_.displayContent)
        writer.name("sourceLinks")
        listOfSourceLinkModelAdapter.toJson(writer, value_.sourceLinks)
        writer.endObject()
    }
}
