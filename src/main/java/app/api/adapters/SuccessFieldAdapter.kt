/*
 * Converts the login result, a single required success flag, between JSON and
 * LoginPatientMutation.LoginPatient.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.LoginPatientMutation

object SuccessFieldAdapter : Adapter<LoginPatientMutation.LoginPatient> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginPatientMutation.LoginPatient {
      var success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter yields a non-null Boolean, unlike the NullableBooleanAdapter used by
          // FillResultAdapter.
          0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // success!! throws NullPointerException if the field is missing, so a result without it
      // never becomes a LoginPatient.
      return LoginPatientMutation.LoginPatient(
        success = success!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginPatientMutation.LoginPatient) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    private val RESPONSE_NAMES = listOf("success")
  }
