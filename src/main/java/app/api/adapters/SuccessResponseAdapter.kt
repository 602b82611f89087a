/*
 * Reads and writes the SignupResult object that SignupResponseAdapter nests under signup, which
 * holds a single required Boolean named success.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.InputObject

object SuccessResponseAdapter : Adapter<InputObject.SignupResult> {
    private val RESPONSE_NAMES = listOf("success")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputObject.SignupResult {
        var res: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> res = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing success key leaves res null, and res!! throws NullPointerException, so false
        // is never assumed as a default.
        return InputObject.SignupResult(res!!)
    }

    /**
     * Writes exactly one field; the caller's obj() wrapper supplies the surrounding object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InputObject.SignupResult) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

}
