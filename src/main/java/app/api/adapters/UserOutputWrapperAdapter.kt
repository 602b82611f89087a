/*
 * Reads and writes ApiOperation.CreateUserOutputPayload, the payload nested under
 * CreateUserOutputWithKeyAdapter. Its one optional field, userOutput, is handed to
 * KeyValueItemAdapter.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.ApiOperation

object UserOutputWrapperAdapter : Adapter<ApiOperation.CreateUserOutputPayload> {
  private val RESPONSE_NAMES = listOf(
          "userOutput"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApiOperation.CreateUserOutputPayload {
    var userOutput: ApiOperation.UserOutput? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj().nullable() maps a JSON null userOutput to a Kotlin null.
        0 -> userOutput = KeyValueItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // userOutput has no !!, so a payload without the key, or an empty object, yields userOutput =
    // null rather than an error.
    return ApiOperation.CreateUserOutputPayload(

        userOutput = userOutput
    )
  }

  /**
   * A null userOutput is written as JSON null, so the key is always present.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApiOperation.CreateUserOutputPayload) {
    writer.name("userOutput")
    KeyValueItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userOutput)
  }
}
