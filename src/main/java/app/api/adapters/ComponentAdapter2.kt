/*
 * Reads and writes one progress-summary Component as JSON. fromJson collects the five keys into
 * nullable locals, choosing each key's adapter by its position in RESPONSE_NAMES, and builds the
 * Component once the loop ends. toJson emits the same five keys in the same order. Neither method
 * begins or ends the JSON object itself.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import app.data.adapters.stringAdapter
import app.model2.TriggerType
import api.adapter.input.PropertyEnumAdapter
import com.evratia.android.api.GetProgressSummaryQuery.Component
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Graphql
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal object ComponentAdapter2 : Adapter<Component> {
  private val RESPONSE_NAMES = listOf(
    "uid",
    "name",
    "type",
    "subType",
    "props",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Component {
    var _uid: String? = null
    var _name: String? = null
    var _type: TriggerType? = null
    var _subType: String? = null
    var _props: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _uid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        // type becomes a TriggerType through PropertyEnumAdapter, and toJson writes it back
        // through the same adapter, so both directions must agree on the enum's JSON form.
        2 -> _type = PropertyEnumAdapter.fromJson(reader, customScalarAdapters)
        3 -> _subType = StringAdapter.fromJson(reader, customScalarAdapters)
        // props uses stringAdapter, not StringAdapter like the other string keys. toJson uses
        // stringAdapter as well, so the value round-trips.
        4 -> _props = stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All five fields are required: any absent key makes !! throw NullPointerException, so a
    // partial Component is never built.
    return Component(
      uid = _uid!!,
      name = _name!!,
      type = _type!!,
      subType = _subType!!,
      props = _props!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Component,
  ) {
    writer.name("uid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uid)

    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("type")
    PropertyEnumAdapter.toJson(writer, customScalarAdapters, value.type)

    writer.name("subType")
    StringAdapter.toJson(writer, customScalarAdapters, value.subType)

    writer.name("props")
    stringAdapter.toJson(writer, customScalarAdapters, value.props)
  }
}
