/*
 * Writes a CreateContentStateInput as its single input field and delegates the nested object to
 * ContentStateInputAdapter wrapped with obj(), which opens and closes that inner object. Reading
 * is not supported, and fromJson always throws IllegalStateException.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import api.adapter.input.ContentStateInputAdapter
import com.evratia.android.api.CreateContentStateInput

object CreateInputAdapter : Adapter<CreateContentStateInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateContentStateInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateContentStateInput) {
        writer.name("input")
        ContentStateInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }

}
