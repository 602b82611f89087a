/*
 * Maps the object that holds an optional contentState to CreateContentStateResult and back. It
 * hands the inner object to ContentAdapter wrapped with obj(), so that adapter sees an object that
 * is already opened.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.CreateContentStateInput

object ContentStateResponseAdapter : Adapter<CreateContentStateInput.CreateContentStateResult> {
    private val RESPONSE_NAMES = listOf("contentState")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateContentStateInput.CreateContentStateResult {
        var res: CreateContentStateInput.ContentState? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() lets a JSON null through as null before ContentAdapter is reached,
                // and a missing key also leaves res null, so the result is built without error
                // either way.
                0 -> res = ContentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CreateContentStateInput.CreateContentStateResult(res)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateContentStateInput.CreateContentStateResult) {
        writer.name("contentState")
        ContentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contentState)
    }

}
