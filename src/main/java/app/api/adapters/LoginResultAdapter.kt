/*
 * Reads and writes LoginResult through Apollo's JSON reader and writer. fromJson gathers four
 * fields by index into locals and then builds LoginResult, and toJson emits the same four names in
 * the same order.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.evratia.android.api.UserInput.LoginResult
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Graphql
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal object LoginResultAdapter : Adapter<LoginResult> {
  /**
   * Index order here is the contract with the when in fromJson: jwt is 0, expiresIn 1,
   * refreshToken 2 and sub 3.
   */
  private val RESPONSE_NAMES = listOf(
    "jwt",
    "expiresIn",
    "refreshToken",
    "sub",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginResult {
    var _jwt: String? = null
    var _expiresIn: Int? = null
    var _refreshToken: String? = null
    var _sub: String? = null
    // Fields may arrive in any order. For {"jwt":"a","expiresIn":3600}, selectName yields 0 and
    // then 1, and the loop ends at the first result other than 0 to 3, leaving refreshToken and
    // sub null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _jwt = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _expiresIn = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _refreshToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _sub = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing jwt or expiresIn makes !! throw NullPointerException; a response without
    // refreshToken or sub still yields LoginResult with those fields null.
    return LoginResult(
      jwt = _jwt!!,
      expiresIn = _expiresIn!!,
      refreshToken = _refreshToken,
      sub = _sub,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoginResult,
  ) {
    // Every name is written unconditionally, so refreshToken and sub appear even when null,
    // written through the nullable adapter.
    writer.name("jwt")
    StringAdapter.toJson(writer, customScalarAdapters, value.jwt)

    writer.name("expiresIn")
    IntAdapter.toJson(writer, customScalarAdapters, value.expiresIn)

    writer.name("refreshToken")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)

    writer.name("sub")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sub)
  }
}
