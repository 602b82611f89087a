/*
 * Converts the top-level data of the scoped-contents query, a single required getScopedContents
 * object parsed by TherapyContentOutlineAdapter. fromJson reads until no matching field remains
 * and asserts that the object was present. toJson writes the name and hands the value to the same
 * adapter.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetScopedContentsQuery

object ScopedContentsAdapter : Adapter<GetScopedContentsQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetScopedContentsQuery.Data {
        var getScopedContents: GetScopedContentsQuery.GetScopedContents? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() wraps TherapyContentOutlineAdapter so the nested object's braces are
                // consumed here, and no nullable() wrapper is used.
                0 ->
                    getScopedContents =
                        TherapyContentOutlineAdapter.obj()
                            .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Throws NullPointerException when getScopedContents was not in the response.
        return GetScopedContentsQuery.Data(
            getScopedContents = getScopedContents!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetScopedContentsQuery.Data,
    ) {
        writer.name("getScopedContents")
        TherapyContentOutlineAdapter.obj()
            .toJson(writer, customScalarAdapters, value.getScopedContents)
    }

    private val RESPONSE_NAMES = listOf("getScopedContents")
}
