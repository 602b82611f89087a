/*
 * Converts DynamicToken to and from a JSON object with five keys, where name is required and the
 * other four are optional. fromJson reads the keys in any order, skips unknown ones and fails on a
 * missing or null name. It tracks in a bitmask which optional keys appeared, and that mask picks
 * either the plain constructor or a synthetic defaults constructor, which is found by reflection
 * and cached. toJson writes all five keys.
 */
package com.evratia.android.therapycontext.model.hydrate.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DynamicTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DynamicToken>() {
  /**
   * Positions 0 to 4 here are the selectName results handled in fromJson, so reordering these
   * names needs the cases renumbered to match.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("name", "display", "command", "params", "calveLinPath")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "display")

  private val nullableDynamicTokenParamAdapter: JsonAdapter<DynamicTokenParam?> =
      moshi.adapter(DynamicTokenParam::class.java, emptySet(), "params")

  @Volatile
  private var constructorRef: Constructor<DynamicToken>? = null

  override fun fromJson(reader: JsonReader): DynamicToken {
    var name: String? = null
    var display: String? = null
    var command: String? = null
    var params: DynamicTokenParam? = null
    var calveLinPath: String? = null
    // Bits 1 to 4 track display, command, params and calveLinPath. Name has no bit because it
    // is required.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for name fails at once instead of being stored.
        0 -> {
          // name
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          // display
          display = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // command
          command = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // params
          params = nullableDynamicTokenParamAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // calveLinPath
          calveLinPath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 is -1 with bits 1 to 4 cleared, so every optional key appeared; bit 0 is never
    // touched and stays set in both branches.
    if (mask0 == 0xffffffe1.toInt()) {
      return DynamicToken(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          display = display,
          command = command,
          params = params,
          calveLinPath = calveLinPath
      )
    } else {
      // Set bits tell the synthetic constructor which parameters take DynamicToken's declared
      // defaults. For example, JSON with only name and display gives 0xfffffffd, so command,
      // params and calveLinPath fall back to their defaults. The parameter list must match that
      // constructor: the five fields, then the mask int, then the marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          DynamicToken::class.java.getDeclaredConstructor(String::class.java,String::class.java,String::class.java,DynamicTokenParam::class.java,String::class.java,Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A missing name throws missingProperty in this branch too, before the constructor runs.
      return localConstructor.newInstance(
              name ?: throw Util.missingProperty("name", "name", reader),
              display,
              command,
              params,
              calveLinPath,
              mask0,
              /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes every key in a fixed order, including nulls for the optional ones, and rejects a null
   * token.
   */
  override fun toJson(writer: JsonWriter, value: DynamicToken?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("display")
    nullableStringAdapter.toJson(writer, value.display)
    writer.name("command")
    nullableStringAdapter.toJson(writer, value.command)
    writer.name("params")
    nullableDynamicTokenParamAdapter.toJson(writer, value.params)
    writer.name("calveLinPath")
    nullableStringAdapter.toJson(writer, value.calveLinPath)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("DynamicToken").append(')') }
}
