/*
 * Handles the data root of the createContentStateWithName response. Its single required field is
 * parsed by ContentStateResponseAdapter, which in turn delegates to ContentAdapter, so a full read
 * descends three object levels, each opened by obj().
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.CreateContentStateInput

object CreateContentStateAdapter : Adapter<CreateContentStateInput.CreateContentStateWithNameData> {
    private val RESPONSE_NAMES = listOf("createContentStateWithName")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateContentStateInput.CreateContentStateWithNameData {
        var res: CreateContentStateInput.CreateContentStateResult? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike the inner contentState, there is no nullable() here, so a JSON null is
                // passed straight to the object adapter instead of being accepted as null.
                0 -> res = ContentStateResponseAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The field is required: a response without createContentStateWithName fails here with
        // NullPointerException rather than producing an empty result.
        return CreateContentStateInput.CreateContentStateWithNameData(res!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateContentStateInput.CreateContentStateWithNameData) {
        writer.name("createContentStateWithName")
        ContentStateResponseAdapter.obj().toJson(writer, customScalarAdapters, value.createContentStateWithName)
    }

}
