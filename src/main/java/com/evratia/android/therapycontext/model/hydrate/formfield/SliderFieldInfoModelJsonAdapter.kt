/*
 * Reads and writes SliderFieldInfoModel as a JSON object, handing each property to an adapter
 * taken from the given Moshi instance. fromJson matches keys by their position in options and
 * records in a bit mask which parameters that have Kotlin defaults were present. When both range
 * and rangeLabels were read, it calls the primary constructor. Otherwise it finds the synthetic
 * defaults constructor by reflection once and caches it in constructorRef. toJson writes the five
 * properties in a fixed order.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.evratia.android.therapycontext.model.hydrate.ConstantsPath
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SliderFieldInfoModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SliderFieldInfoModel>() {
  /**
   * The order of these names fixes the indexes matched in fromJson: 0 is range, 1 unitLabel, 2
   * rangeLabelsRef, 3 rangeLabels, 4 defaultValue.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("range", "unitLabel", "rangeLabelsRef", "rangeLabels", "defaultValue")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "range")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "unitLabel")

  private val nullableConstantsPathAdapter: JsonAdapter<ConstantsPath?> =
      moshi.adapter(ConstantsPath::class.java, emptySet(), "rangeLabelsRef")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "rangeLabels")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "defaultValue")

  /**
   * Volatile so a constructor looked up on one thread is visible to others; two threads racing
   * here only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SliderFieldInfoModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SliderFieldInfoModel)"

  override fun fromJson(reader: JsonReader): SliderFieldInfoModel {
    var range: List<Int>? = null
    var unitLabel: String? = null
    var rangeLabelsRef: ConstantsPath? = null
    var rangeLabels: List<String>? = null
    var defaultValue: Int? = null
    // Starts with all bits set, meaning every defaulted parameter should take its default. Bit 0
    // stands for range and bit 3 for rangeLabels, and each bit is cleared once that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for range throws here rather than falling back to the empty default.
          range = listOfIntAdapter.fromJson(reader) ?: throw unexpectedNull("range", "range",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> unitLabel = nullableStringAdapter.fromJson(reader)
        2 -> rangeLabelsRef = nullableConstantsPathAdapter.fromJson(reader)
        3 -> {
          rangeLabels = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("rangeLabels",
              "rangeLabels", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> defaultValue = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff6 has only bits 0 and 3 cleared, so both lists were read. If rangeLabels is absent,
    // mask0 stays 0xfffffffe, and the reflective path lets the constructor supply emptyList().
    return if (mask0 == 0xfffffff6.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      SliderFieldInfoModel(
          range = range as List<Int>,
          unitLabel = unitLabel,
          rangeLabelsRef = rangeLabelsRef,
          rangeLabels = rangeLabels as List<String>,
          defaultValue = defaultValue
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SliderFieldInfoModel> = this.constructorRef ?:
          SliderFieldInfoModel::class.java.getDeclaredConstructor(List::class.java, String::class.java,
          ConstantsPath::class.java, List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic constructor replaces each argument whose mask bit is set with its default,
      // so a null range or rangeLabels passed here is ignored. The final null fills the marker
      // parameter.
      localConstructor.newInstance(
          range,
          unitLabel,
          rangeLabelsRef,
          rangeLabels,
          defaultValue,
          mask0,
          null
      )
    }
  }

  /**
   * A null model is rejected; support for null has to come from wrapping this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: SliderFieldInfoModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("range")
    listOfIntAdapter.toJson(writer, value.range)
    writer.name("unitLabel")
    nullableStringAdapter.toJson(writer, value.unitLabel)
    writer.name("rangeLabelsRef")
    nullableConstantsPathAdapter.toJson(writer, value.rangeLabelsRef)
    writer.name("rangeLabels")
    listOfStringAdapter.toJson(writer, value.rangeLabels)
    writer.name("defaultValue")
    nullableIntAdapter.toJson(writer, value.defaultValue)
    writer.endObject()
  }
}
