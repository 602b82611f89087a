/*
 * Serializes a CreateDataRequestInput into the fields of a JSON object the caller has opened.
 * fromJson throws IllegalStateException, so this adapter cannot decode.
 */
package api.adapter.input

import app.model2.CreateDataRequestInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypeInputAdapter : Adapter<CreateDataRequestInput> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateDataRequestInput {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateDataRequestInput,
    ) {
      // type is the only field, so when it is not an Optional.Present this method writes nothing at all.
      if (value.type is Optional.Present) {
        writer.name("type")
        // present() unwraps the Optional, and nullable() writes null before DataRequestTypeAdapter
        // sees the value. So Present(null) yields "type": null, while a Present non-null value is
        // encoded by DataRequestTypeAdapter.
        DataRequestTypeAdapter.nullable().present().toJson(writer, customScalarAdapters,
            value.type)
      }
    }
  }
