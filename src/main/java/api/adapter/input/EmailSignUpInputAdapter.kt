/*
 * Turns a GetUserLoginInputV2 into GraphQL variable fields inside an open JSON object, always in
 * the order email, username, emailVerificationCode, localTimestamp. Required strings go straight
 * through StringAdapter. Optional ones go through NullableStringAdapter wrapped by present(),
 * which unwraps the Optional before writing.
 */
package api.adapter.input

import app.model2.GetUserLoginInputV2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Write-only: fromJson() always throws IllegalStateException.
 */
object EmailSignUpInputAdapter : Adapter<GetUserLoginInputV2> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetUserLoginInputV2 {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserLoginInputV2,
  ) {
    // email and localTimestamp are always written. username and emailVerificationCode are written
    // only when they are an Optional.Present.
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    if (value.username is Optional.Present) {
      writer.name("username")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.username)
    }
    if (value.emailVerificationCode is Optional.Present) {
      writer.name("emailVerificationCode")
      // For either optional field, Present(null) writes the key with a JSON null, while Absent
      // omits it. For example, username Absent and emailVerificationCode Absent leave only email
      // and localTimestamp in the object.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.emailVerificationCode)
    }
    writer.name("localTimestamp")
    StringAdapter.toJson(writer, customScalarAdapters, value.localTimestamp)
  }
}
