/*
 * Converts PersonalModelDataRef to and from a JSON object with the keys constantsPath and
 * calveLinPath. fromJson reads the keys in any order and skips unknown ones. It records in a
 * bitmask which keys it saw, and that mask decides whether the plain constructor or the
 * defaults-aware synthetic constructor builds the result. toJson writes both keys back.
 */
package com.evratia.android.therapycontext.model.hydrate.personalmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonalModelDataRefJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonalModelDataRef>() {
  /**
   * The index order here must match the selectName cases in fromJson: 0 is constantsPath and 1 is
   * calveLinPath.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("constantsPath", "calveLinPath")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "constantsPath")

  @Volatile
  private var constructorRef: Constructor<PersonalModelDataRef>? = null

  override fun fromJson(reader: JsonReader): PersonalModelDataRef {
    var constantsPath: String? = null
    var calveLinPath: String? = null
    // Starts with every bit set, and each key read clears its own bit, so a bit that is still set
    // marks a property absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // constantsPath
          constantsPath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // calveLinPath
          calveLinPath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both bits cleared the mask is 0xfffffffc, so both keys were present, even as JSON null,
    // and the plain constructor is enough.
    if (mask0 == 0xfffffffc.toInt()) {
      return PersonalModelDataRef(
          constantsPath = constantsPath,
          calveLinPath = calveLinPath
      )
    } else {
      // Set bits tell the synthetic constructor to use the Kotlin defaults. For example, if only
      // constantsPath is present, mask0 stays 0xfffffffe and calveLinPath takes its default of
      // null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: PersonalModelDataRef::class.java.getDeclaredConstructor(String::class.java,String::class.java,Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
              constantsPath,
              calveLinPath,
              mask0,
              /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Always emits both names, with nulls included, and rejects a null object instead of writing it.
   */
  override fun toJson(writer: JsonWriter, value: PersonalModelDataRef?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("constantsPath")
    nullableStringAdapter.toJson(writer, value.constantsPath)
    writer.name("calveLinPath")
    nullableStringAdapter.toJson(writer, value.calveLinPath)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("PersonalModelDataRef").append(')') }
}
