/*
 * Converts the scoped-contents result between JSON and GetScopedContentsQuery.GetScopedContents.
 * It holds a "contentOutline" string read through stringAdapter and a "contents" list of objects
 * read through ProgramAdapter. Both fields are required on read, and toJson emits them in the same
 * order as RESPONSE_NAMES.
 */
package app.api.adapters

import com.evratia.android.api.GetScopedContentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.stringAdapter

object TherapyContentOutlineAdapter : Adapter<GetScopedContentsQuery.GetScopedContents> {
    /**
     * Index 0 is "contentOutline" and 1 is "contents". The when branches in fromJson() rely on this
     * order.
     */
    private val RESPONSE_NAMES = listOf("contentOutline", "contents")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetScopedContentsQuery.GetScopedContents {
        // Both locals stay null until their names are matched, so the fields can arrive in either
        // order.
        var contentOutline: String? = null
        var contents: List<GetScopedContentsQuery.Content>? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // stringAdapter here is the one imported from app.data.adapters, not Apollo's
                // StringAdapter used by the other adapters in this package.
                0 -> contentOutline = stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> contents = ProgramAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If either field is absent, its !! throws NullPointerException; contentOutline is checked
        // first.
        return GetScopedContentsQuery.GetScopedContents(
        contentOutline =  contentOutline!!
        ,
        contents =  contents!!
        )
    }

    /**
     * "contentOutline" uses stringAdapter in both directions; keep fromJson() and toJson() on
     * the same adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetScopedContentsQuery.GetScopedContents) {
        writer.name("contentOutline")
        stringAdapter.toJson(writer, customScalarAdapters, value.contentOutline)
        writer.name("contents")
        ProgramAdapter.obj().list().toJson(writer, customScalarAdapters, value.contents)
    }
}
