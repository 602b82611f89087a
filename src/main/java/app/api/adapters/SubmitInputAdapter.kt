/*
 * Writes a GetUserLoginV2Query's variables as one input field whose object is serialized by
 * EmailSignUpInputAdapter, with obj() opening and closing it. fromJson cannot read and always
 * throws IllegalStateException.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import api.adapter.input.EmailSignUpInputAdapter
import com.evratia.android.api.GetUserLoginV2Query

object SubmitInputAdapter : Adapter<GetUserLoginV2Query> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserLoginV2Query = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserLoginV2Query) {
        writer.name("input")
        EmailSignUpInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }

}
