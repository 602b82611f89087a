/*
 * Converts an unlocked activity from the unlock mutation between JSON and UnlockActivity. fromJson
 * collects nine fields by name. It decodes type through TypeEnumAdapter, payload through
 * stringAdapter made nullable, and sessionContext as a nested object through
 * SessionContextAdapter. Every field except payload must be present. toJson writes the same nine
 * fields in RESPONSE_NAMES order with the same adapters.
 */
package app.api.adapters

import api.adapter.input.TypeEnumAdapter
import app.data.adapters.stringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model2.ActivityType
import com.evratia.android.api.UnlockActivityMutation.SessionContext
import com.evratia.android.api.UnlockActivityMutation.UnlockActivity

object SessionDetailAdapter : Adapter<UnlockActivity> {
    /**
     * A name's position in the list equals its case number in fromJson; index 7 is the nested
     * sessionContext and index 8 the boolean isLocked.
     */
    private val RESPONSE_NAMES = listOf("title", "type", "subType", "payload", "numberOfEntriesAssigned", "numberOfEntries", "numberOfEntriesCompleted", "sessionContext", "isLocked")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockActivity {
        var _title: String? = null
        var _type: ActivityType? = null
        var _subType: String? = null
        var _payload: String? = null
        var _numberOfEntriesAssigned: Int? = null
        var _numberOfEntries: Int? = null
        var _numberOfEntriesCompleted: Int? = null
        var _sessionContext: SessionContext? = null
        var _isLocked: Boolean? = null
        // The loop reads fields until selectName gives a result outside 0..8, and fields never
        // seen stay null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _type = TypeEnumAdapter.fromJson(reader, customScalarAdapters)
                2 -> _subType = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() wraps stringAdapter so that a JSON null yields a null payload, which
                // makes payload the only field allowed to be null or missing.
                3 -> _payload = stringAdapter.nullable().fromJson(reader, customScalarAdapters)
                4 -> _numberOfEntriesAssigned = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> _numberOfEntries = IntAdapter.fromJson(reader, customScalarAdapters)
                6 -> _numberOfEntriesCompleted = IntAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) makes the nested context read as its own JSON object, opened and
                // closed around SessionContextAdapter, without buffering.
                7 -> _sessionContext = SessionContextAdapter.obj(false).fromJson(reader, customScalarAdapters)
                8 -> _isLocked = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field except payload is unwrapped with !!, so an activity that lacks any of them,
        // e.g. isLocked, throws NullPointerException rather than taking a default. The three entry
        // counts are passed through without being checked against one another.
        return UnlockActivity(
            title = _title!!,
            type = _type!!,
            subType = _subType!!,
            payload = _payload,
            numberOfEntriesAssigned = _numberOfEntriesAssigned!!,
            numberOfEntries = _numberOfEntries!!,
            numberOfEntriesCompleted = _numberOfEntriesCompleted!!,
            sessionContext = _sessionContext!!,
            isLocked = _isLocked!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockActivity) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("type")
        TypeEnumAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("subType")
        StringAdapter.toJson(writer, customScalarAdapters, value.subType)
        writer.name("payload")
        // toJson mirrors the adapter choices of fromJson, so a null payload goes out as JSON null
        // through the same nullable wrapper.
        stringAdapter.nullable().toJson(writer, customScalarAdapters, value.payload)
        writer.name("numberOfEntriesAssigned")
        IntAdapter.toJson(writer, customScalarAdapters, value.numberOfEntriesAssigned)
        writer.name("numberOfEntries")
        IntAdapter.toJson(writer, customScalarAdapters, value.numberOfEntries)
        writer.name("numberOfEntriesCompleted")
        IntAdapter.toJson(writer, customScalarAdapters, value.numberOfEntriesCompleted)
        writer.name("sessionContext")
        SessionContextAdapter.obj(false).toJson(writer, customScalarAdapters, value.sessionContext)
        writer.name("isLocked")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isLocked)
    }
}
