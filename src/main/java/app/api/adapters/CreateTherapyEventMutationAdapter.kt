/*
 * Handles the outer data object of CreateTherapyEventMutation, whose only key,
 * createTherapyEventWithTherapyName, holds a nested object that TherapyEventFieldAdapter reads and
 * writes.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.CreateTherapyEventMutation

object CreateTherapyEventMutationAdapter: Adapter<CreateTherapyEventMutation.CreateTherapyEventData> {
    private val RESPONSE_NAMES = listOf("createTherapyEventWithTherapyName")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTherapyEventMutation.CreateTherapyEventData {
        var _createTherapyEventWithTherapyName: CreateTherapyEventMutation.CreateTherapyEventPayload? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // obj(false) makes the wrapped TherapyEventFieldAdapter consume the nested
                // object's own braces, which that adapter does not do itself; no nullable() is
                // applied, so the value is read as non-null.
                0 -> _createTherapyEventWithTherapyName = TherapyEventFieldAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without this key leaves the local null and throws at !!.
        return CreateTherapyEventMutation.CreateTherapyEventData(
            createTherapyEventWithTherapyName = _createTherapyEventWithTherapyName!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateTherapyEventMutation.CreateTherapyEventData
    ) {
        writer.name("createTherapyEventWithTherapyName")
        TherapyEventFieldAdapter.obj(false).toJson(writer, customScalarAdapters, value.createTherapyEventWithTherapyName)
    }

}
