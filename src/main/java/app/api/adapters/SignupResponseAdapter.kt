/*
 * Handles the signup data root. SuccessResponseAdapter parses the required signup field as a
 * SignupResult, wrapped in obj() so the nested object is opened and closed around it, and the
 * field is written back the same way.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.InputObject

object SignupResponseAdapter : Adapter<InputObject.SignupData> {
    private val RESPONSE_NAMES = listOf("signup")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputObject.SignupData {
        var res: InputObject.SignupResult? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> res = SuccessResponseAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing signup key makes res!! throw NullPointerException rather than yield a Data
        // with no result.
        return InputObject.SignupData(res!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InputObject.SignupData) {
        writer.name("signup")
        SuccessResponseAdapter.obj().toJson(writer, customScalarAdapters, value.signup)
    }

}
