/*
 * Serializes the variables of the patient login mutation, a single input object written through
 * EmailInputAdapter. It works in the writing direction only.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import api.adapter.input.EmailInputAdapter
import com.evratia.android.api.LoginPatientMutation

object SessionInputAdapter : Adapter<LoginPatientMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginPatientMutation {
      // Parsing this type from JSON always fails with IllegalStateException.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginPatientMutation) {
      writer.name("input")
      // obj() writes the braces around the fields that EmailInputAdapter emits.
      EmailInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
  }
