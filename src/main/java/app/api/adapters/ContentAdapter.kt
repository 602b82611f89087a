/*
 * Reads and writes a content state record. status goes through an enum adapter, props through the
 * app's own stringAdapter, and the three optional names through NullableStringAdapter. fromJson
 * collects values in whatever order the keys arrive and builds the object once the key loop ends.
 * toJson always emits all five keys, even when a value is null. Both sides assume the caller opens
 * and closes the surrounding object.
 */
package app.api.adapters

import com.evratia.android.api.CreateContentStateInput.ContentState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.stringAdapter
import api.adapter.input.ContentStatusEnumAdapter
import app.model2.ContentStateStatus

object ContentAdapter : Adapter<ContentState> {

    /**
     * Positions 0 to 4 here are the selector values in fromJson's when branches, so this list and
     * those branches must stay aligned.
     */
    private val RESPONSE_NAMES = listOf("status", "props", "contentName", "therapyName", "therapyVersion")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentState {
        var status: ContentStateStatus? = null
        var props: String? = null
        var contentName: String? = null
        var therapyName: String? = null
        var therapyVersion: String? = null

        // The loop stops on the first selectName result outside 0 to 4, and a key seen twice keeps
        // its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> status = ContentStatusEnumAdapter.fromJson(reader, customScalarAdapters)
                1 -> props = stringAdapter.fromJson(reader, customScalarAdapters)
                2 -> contentName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> therapyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> therapyVersion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // status and props are mandatory: if either is missing, its !! throws
        // NullPointerException. The three name fields may be null.
        return ContentState(
            status = status!!,
            props = props!!,
            contentName = contentName,
            therapyName = therapyName,
            therapyVersion = therapyVersion,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentState) {
        writer.name("status")
        ContentStatusEnumAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("props")
        stringAdapter.toJson(writer, customScalarAdapters, value.props)
        // NullableStringAdapter writes JSON null for a null contentName, therapyName or
        // therapyVersion, so these keys are present in the output even when empty.
        writer.name("contentName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentName)
        writer.name("therapyName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
        writer.name("therapyVersion")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
    }
}
