/*
 * Reads and writes TherapyHydratedModel as a JSON object. fromJson walks the object's names once,
 * matching each against a fixed options table whose index order drives the when branches. It holds
 * values in local nullable variables and builds the model only after the object closes, so
 * required fields can be checked at the end. toJson writes all six fields in table order,
 * including nulls for the optional ones. The String adapter fetched for name is reused for type
 * and title.
 */
package com.evratia.android.apiservice.model.therapy.hydrated

import com.evratia.android.core.json.DataToString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TherapyHydratedModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TherapyHydratedModel>() {
  /**
   * Index positions here must match the branch numbers in fromJson: 0 is name through 5 is props.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "title",
      "description", "prerequisites", "props")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val prerequisitesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "prerequisites")

  /**
   * The DataToString qualifier makes props go through the adapter the Moshi instance registers for
   * that annotation instead of the plain String adapter.
   */
  private val propsAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      setOf(DataToString()), "props")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TherapyHydratedModel").append(')') }

  override fun fromJson(reader: JsonReader): TherapyHydratedModel {
    var name: String? = null
    var type: String? = null
    var title: String? = null
    var description: String? = null
    var prerequisites: List<String>? = null
    var props: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required field fails at once with unexpectedNull, while an absent
          // key is caught later by missingProperty.
          name = nameAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        }
        1 -> {
          type = nameAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }
        2 -> {
          title = nameAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        }
        3 -> {
          // Optional fields accept null, and a repeated key overwrites the earlier value.
          description = descriptionAdapter.fromJson(reader)
        }
        4 -> {
          prerequisites = prerequisitesAdapter.fromJson(reader)
        }
        5 -> {
          props = propsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object holding only name and type throws missingProperty for title;
    // description, prerequisites and props stay null when absent.
    return TherapyHydratedModel(
        name = name ?: throw missingProperty("name", "name", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        description = description,
        prerequisites = prerequisites,
        props = props)
  }

  override fun toJson(writer: JsonWriter, model: TherapyHydratedModel?) {
    if (model == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, model.name)
    writer.name("type")
    nameAdapter.toJson(writer, model.type)
    writer.name("title")
    nameAdapter.toJson(writer, model.title)
    writer.name("description")
    descriptionAdapter.toJson(writer, model.description)
    writer.name("prerequisites")
    prerequisitesAdapter.toJson(writer, model.prerequisites)
    writer.name("props")
    propsAdapter.toJson(writer, model.props)
    writer.endObject()
  }
}
