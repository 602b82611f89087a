/*
 * Maps a toolkit component between JSON and GetToolkitDataQuery.Component, with five fields. type
 * goes through PropertyEnumAdapter into a TriggerType, props goes through the project's
 * stringAdapter, and the rest go through StringAdapter. Every field is required. fromJson collects
 * them in nullable locals in whatever order the JSON gives and asserts them only when building the
 * result.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.stringAdapter
import app.model2.TriggerType
import api.adapter.input.PropertyEnumAdapter
import com.evratia.android.api.GetToolkitDataQuery

object ItemAdapter : Adapter<GetToolkitDataQuery.Component> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetToolkitDataQuery.Component {
      var uid: String? = null
      var name: String? = null
      var type: TriggerType? = null
      var subType: String? = null
      var props: String? = null

      while (true) {
        // Branch numbers follow RESPONSE_NAMES, so "subType" returns 3; any other result ends the
        // loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> uid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = PropertyEnumAdapter.fromJson(reader, customScalarAdapters)
          3 -> subType = StringAdapter.fromJson(reader, customScalarAdapters)
          // props is read through stringAdapter, not StringAdapter. toJson
          // uses the same adapter, so both directions agree.
          4 -> props = stringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each !! throws NullPointerException when its field was missing. A response lacking, say,
      // props fails here rather than yielding a partial component.
      return GetToolkitDataQuery.Component(
        uid = uid!!,
        name = name!!,
        type = type!!,
        subType = subType!!,
        props = props!!
      )
    }

    /**
     * toJson writes the fields in RESPONSE_NAMES order, and the caller must already have begun the
     * JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetToolkitDataQuery.Component) {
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

    /**
     * Reordering this list without renumbering the when branches would store values in the wrong
     * fields.
     */
    private val RESPONSE_NAMES = listOf("uid", "name", "type", "subType", "props")
  }
