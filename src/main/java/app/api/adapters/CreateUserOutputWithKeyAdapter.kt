/*
 * Reads and writes ApiOperation.CreateUserOutputData, whose only field, "createUserOutputWithKey",
 * is a payload handled by UserOutputWrapperAdapter. fromJson loops until selectName yields no
 * listed index, then builds the data.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.ApiOperation

object CreateUserOutputWithKeyAdapter : Adapter<ApiOperation.CreateUserOutputData> {
  private val RESPONSE_NAMES = listOf(
          "createUserOutputWithKey"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApiOperation.CreateUserOutputData {
    var createUserOutputWithKey: ApiOperation.CreateUserOutputPayload? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Unlike the userOutput inside the payload, this field has no nullable() wrapper.
        0 -> createUserOutputWithKey = UserOutputWrapperAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the key never appears, the !! throws NullPointerException. If the key repeats, the value
    // read last is kept.
    return ApiOperation.CreateUserOutputData(

        createUserOutputWithKey = createUserOutputWithKey!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApiOperation.CreateUserOutputData) {
    writer.name("createUserOutputWithKey")
    UserOutputWrapperAdapter.obj().toJson(writer, customScalarAdapters, value.createUserOutputWithKey)
  }
}
