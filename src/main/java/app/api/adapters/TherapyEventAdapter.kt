/*
 * Converts the TherapyEvent returned by the create-therapy-event mutation between JSON and Kotlin.
 * fromJson stores each recognised key's value in a nullable local, choosing the adapter from the
 * key's index in RESPONSE_NAMES, and builds the event once the object's keys are exhausted. toJson
 * writes the eight keys back in the same order with the same adapters.
 */
package app.api.adapters

import app.data.adapters.dateAdapter
import app.data.adapters.stringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.CreateTherapyEventMutation.TherapyEvent
import java.util.Date

// Graphql
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal object TherapyEventAdapter : Adapter<TherapyEvent> {
  /**
   * Index order drives the when in fromJson: "id" is 0 and goes to IntAdapter, and "eventAt" is 1
   * and goes to dateAdapter.
   */
  private val RESPONSE_NAMES = listOf(
    "id",
    "eventAt",
    "name",
    "payload",
    "type",
    "subType",
    "therapyName",
    "therapyVersion"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TherapyEvent {
    var _id: Int? = null
    var _eventAt: Date? = null
    var _name: String? = null
    var _payload: String? = null
    var _type: String? = null
    var _subType: String? = null
    var _therapyName: String? = null
    var _therapyVersion: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
        // eventAt uses dateAdapter without nullable(), unlike expirationDate in the dashboard
        // adapter, and is later asserted with !!, so the timestamp is required.
        1 -> _eventAt = dateAdapter.fromJson(reader, customScalarAdapters)
        2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        // payload goes through stringAdapter while name and type use StringAdapter. toJson pairs
        // each key with the same adapter it was read with.
        3 -> _payload = stringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _subType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _therapyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _therapyVersion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, eventAt, name, payload and type must all have been read, or !! throws
    // NullPointerException. subType, therapyName and therapyVersion may be absent and stay null.
    return TherapyEvent(
      id = _id!!,
      eventAt = _eventAt!!,
      name = _name!!,
      payload = _payload!!,
      type = _type!!,
      subType = _subType,
      therapyName = _therapyName,
      therapyVersion = _therapyVersion
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TherapyEvent,
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("eventAt")
    dateAdapter.toJson(writer, customScalarAdapters, value.eventAt)

    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("payload")
    stringAdapter.toJson(writer, customScalarAdapters, value.payload)

    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)

    writer.name("subType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subType)

    writer.name("therapyName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.therapyName)

    writer.name("therapyVersion")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
  }
}
