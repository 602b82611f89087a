package app.api.adapters

import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import api.adapter.input.EmailInputAdapter
import com.evratia.android.api.LoginPatientMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the "input" variable of LoginPatientMutation through EmailInputAdapter. Reading is not
 * supported and always throws.
 */
object SessionInputAdapter : Adapter<LoginPatientMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginPatientMutation {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginPatientMutation) {
      writer.name("input")
      Adapters.obj(EmailInputAdapter).toJson(writer, customScalarAdapters, value.input)
    }
  }
