/*
 * Converts a UserOutput of ApiOperation between JSON and its Kotlin class. fromJson fills six
 * nullable locals as their keys are matched against RESPONSE_NAMES, then builds the UserOutput
 * with all six required. toJson writes the same keys in list order. key, therapyName and
 * therapyVersion use Apollo's StringAdapter, while value, createdAt and updatedAt use
 * stringAdapter and dateAdapter from app.data.adapters, so the JSON form of those three depends on
 * that package.
 */
package app.api.adapters

import com.evratia.android.api.ApiOperation
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.dateAdapter
import app.data.adapters.stringAdapter

internal object KeyValueItemAdapter: Adapter<ApiOperation.UserOutput> {
    /**
     * Positions in this list are the when branch numbers in fromJson. For example, createdAt is 2
     * and updatedAt is 3, so swapping them here without swapping the branches would store each
     * date in the other's field.
     */
    private val RESPONSE_NAMES = listOf("key","value","createdAt","updatedAt","therapyName","therapyVersion")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApiOperation.UserOutput {
        var key: String? = null
        var value: String? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var therapyName: String? = null
        var therapyVersion: String? = null
        loop@ while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                // value and the two dates go through ScalarAdapters rather than Apollo's built-in adapters. The write
                // side uses the same adapters at the matching keys and must change with these.
                1 -> value = stringAdapter.fromJson(reader, customScalarAdapters)
                2 -> createdAt = dateAdapter.fromJson(reader, customScalarAdapters)
                3 -> updatedAt = dateAdapter.fromJson(reader, customScalarAdapters)
                4 -> therapyName = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> therapyVersion = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // All six fields are required: any key absent from the response, or present as null, makes
        // its !! throw NullPointerException.
        return ApiOperation.UserOutput(
            key = key!!,
            value = value!!,
            createdAt = createdAt!!,
            updatedAt = updatedAt!!,
            therapyName = therapyName!!,
            therapyVersion = therapyVersion!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApiOperation.UserOutput) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        stringAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("createdAt")
        dateAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        writer.name("therapyName")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
        writer.name("therapyVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
    }
}
