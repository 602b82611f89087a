/*
 * Converts CreateTherapyEventMutation.CreateTherapyEventPayload, an object with one optional
 * therapyEvent key, using TherapyEventAdapter for the nested event;
 * CreateTherapyEventMutationAdapter uses this adapter for its payload field.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.CreateTherapyEventMutation

object TherapyEventFieldAdapter: Adapter<CreateTherapyEventMutation.CreateTherapyEventPayload> {
    private val RESPONSE_NAMES = listOf("therapyEvent")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTherapyEventMutation.CreateTherapyEventPayload {
        var _therapyEvent :CreateTherapyEventMutation.TherapyEvent? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // Unlike the sibling adapters, this one applies nullable(), so a JSON null
                // therapyEvent gives null instead of failing.
                0 -> _therapyEvent = TherapyEventAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No !! here: an absent or null therapyEvent still builds a payload, and toJson then
        // writes therapyEvent as JSON null.
        return CreateTherapyEventMutation.CreateTherapyEventPayload(
            therapyEvent = _therapyEvent
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateTherapyEventMutation.CreateTherapyEventPayload
    ) {
        writer.name("therapyEvent")
        TherapyEventAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.therapyEvent)
    }


}
