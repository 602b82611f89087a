/*
 * Serializes an access-code input value into a GraphQL request body as a single "accessCode"
 * string field. The adapter only writes; reading is rejected.
 */
package app.api.adapters

import com.evratia.android.api.AccessCodeInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccessCodeInputAdapter : Adapter<AccessCodeInput> {
    /**
     * Input-only type: reading always throws IllegalStateException, so only toJson() is usable.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessCodeInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes a name and a value but no braces, so the caller must already have opened the JSON
     * object that receives this field.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccessCodeInput) {
        writer.name("accessCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.accessCode)
    }
}
