package app.api.adapters

import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import com.evratia.android.api.LoginPatientMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Result of LoginPatientMutation. Here "success" is required, unlike FillResultAdapter, where it
 * may be null.
 */
object SuccessFieldAdapter : Adapter<LoginPatientMutation.LoginPatient> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginPatientMutation.LoginPatient {
      var success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> success = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without "success" leaves it null, and the !! throws NullPointerException.
      return LoginPatientMutation.LoginPatient(
        success = success!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginPatientMutation.LoginPatient) {
      writer.name("success")
      Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    private val RESPONSE_NAMES = listOf("success")
  }
