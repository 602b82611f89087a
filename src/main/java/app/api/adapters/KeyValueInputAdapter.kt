/*
 * Writes the variables of an ApiOperation as one input key, whose value UserOutputInputAdapter
 * serializes as a nested object; it cannot read them back.
 */
package app.api.adapters

import com.evratia.android.api.ApiOperation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import api.adapter.input.UserOutputInputAdapter

internal object KeyValueInputAdapter : Adapter<ApiOperation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApiOperation {
        // Operation variables only travel outward, so parsing them always fails with
        // IllegalStateException.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApiOperation) {
        writer.name("input")
        UserOutputInputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
    }
}
