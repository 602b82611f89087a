/*
 * Reads and writes the GetLayoutContextQuery response two levels deep: the top object holds only
 * getLayoutContext, and LayoutContextAdapter maps its six fields, passing context to
 * TherapyDetailsAdapter. Each fromJson collects values into nullable locals as selectName reports
 * known names, then builds the data class, so a missing required field throws NullPointerException
 * when the object is built. Each toJson writes every field in list order, and a null description
 * is written as JSON null.
 */
package app.api.adapters

import app.data.adapters.stringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetLayoutContextQuery

/**
 * Response data of GetLayoutContextQuery: getLayoutContext sits at the top, with its context,
 * requirements (LayoutContextRequirementAdapter) and resources (ContentNodeAdapter) read by TherapyDetailsAdapter.
 */
object LayoutContextQueryAdapter : Adapter<GetLayoutContextQuery.Data> {
    /**
     * This single name is index 0 in fromJson.
     */
    private val RESPONSE_NAMES = listOf("getLayoutContext")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLayoutContextQuery.Data {
        var getLayoutContext: GetLayoutContextQuery.GetLayoutContext? = null
        // The loop stops at the first selectName result other than 0, and a repeated key keeps its
        // last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getLayoutContext = LayoutContextAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException if the response had no getLayoutContext field.
        return GetLayoutContextQuery.Data(getLayoutContext = getLayoutContext!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLayoutContextQuery.Data) {
        writer.name("getLayoutContext")
        // Does not open an object of its own; obj() wraps only the nested getLayoutContext value.
        LayoutContextAdapter.obj().toJson(writer, customScalarAdapters, value.getLayoutContext)
    }

    private object LayoutContextAdapter : Adapter<GetLayoutContextQuery.GetLayoutContext> {
        /**
         * Positions 0 to 5 are the branch numbers in fromJson, so this list and the when branches
         * must change together.
         */
        private val RESPONSE_NAMES = listOf("name", "title", "description", "version", "context", "content")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLayoutContextQuery.GetLayoutContext {
            var name: String? = null
            var title: String? = null
            var description: String? = null
            var version: String? = null
            var context: GetLayoutContextQuery.Context? = null
            var content: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    // description is the only nullable string; the other four use StringAdapter or
                    // stringAdapter without nullable().
                    2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> version = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> context = TherapyDetailsAdapter.obj().fromJson(reader, customScalarAdapters)
                    // content is read through stringAdapter rather than Apollo's StringAdapter,
                    // and it is required.
                    5 -> content = stringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // name, title, version, context and content are required through !!; only description
            // may be null.
            return GetLayoutContextQuery.GetLayoutContext(
                name = name!!,
                title = title!!,
                description = description,
                version = version!!,
                context = context!!,
                content = content!!,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLayoutContextQuery.GetLayoutContext) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("version")
            StringAdapter.toJson(writer, customScalarAdapters, value.version)
            // context is written as a nested object by TherapyDetailsAdapter, the same adapter
            // that fromJson reads it with.
            writer.name("context")
            TherapyDetailsAdapter.obj().toJson(writer, customScalarAdapters, value.context)
            writer.name("content")
            stringAdapter.toJson(writer, customScalarAdapters, value.content)
        }
    }
}
