/*
 * Converts JSON objects to and from Component.Properties with Moshi, delegating nested button,
 * card, style and field-list values to adapters for those types. fromJson tracks in a bit mask
 * whether "dismissible" was read. With the key present it calls the constructor directly;
 * otherwise it uses a cached, reflectively found default-argument constructor so that dismissable
 * gets its declared default. toJson writes the same ten keys in option-table order.
 */
package com.evratia.android.apiservice.model.component

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class Component_PropertiesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Component.Properties>() {
  /**
   * Branch indexes in fromJson follow this order; note that "dismissible" fills the dismissable
   * property and "fields" fills configurableFields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "body", "actionType",
      "url", "dismissible", "button", "card", "style", "background", "fields")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val dismissableAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "dismissable")

  private val buttonPropertyAdapter: JsonAdapter<Component.ButtonProperty?> =
      moshi.adapter(Component.ButtonProperty::class.java, emptySet(), "button")

  private val cardPropertyAdapter: JsonAdapter<Component.CardProperty?> =
      moshi.adapter(Component.CardProperty::class.java, emptySet(), "card")

  private val styleAdapter: JsonAdapter<Component.Style?> = moshi.adapter(Component.Style::class.java,
      emptySet(), "style")

  /**
   * Decodes a JSON array into a List, decoding each element with whatever adapter Moshi resolves
   * for ConfigurableModalField.
   */
  private val configurableFieldsAdapter: JsonAdapter<List<Component.ConfigurableModalField>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Component.ConfigurableModalField::class.java), emptySet(), "configurableFields")

  @Volatile
  private var constructorRef: Constructor<Component.Properties>? = null

  public override fun fromJson(reader: JsonReader): Component.Properties {
    var title: String? = null
    var body: String? = null
    var actionType: String? = null
    var url: String? = null
    // A placeholder that lets the primitive boolean be passed reflectively when the key is absent;
    // the default-argument constructor replaces it because bit 4 remains set.
    var dismissable: Boolean? = false
    var buttonProperty: Component.ButtonProperty? = null
    var cardProperty: Component.CardProperty? = null
    var style: Component.Style? = null
    var background: String? = null
    var configurableFields: List<Component.ConfigurableModalField>? = null
    // Only bit 4 (dismissable) is ever cleared; every other bit stays set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unknown keys are skipped whole, so new server fields do not break parsing.
          reader.skipValue()
        }
        0 -> title = stringAdapter.fromJson(reader)
        1 -> body = stringAdapter.fromJson(reader)
        2 -> actionType = stringAdapter.fromJson(reader)
        3 -> url = stringAdapter.fromJson(reader)
        4 -> {
          // dismissable is non-null, so JSON null throws a JsonDataException that reports both the
          // property name and the "dismissible" key.
          dismissable = dismissableAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dismissable", "dismissible", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> buttonProperty = buttonPropertyAdapter.fromJson(reader)
        6 -> cardProperty = cardPropertyAdapter.fromJson(reader)
        7 -> style = styleAdapter.fromJson(reader)
        8 -> background = stringAdapter.fromJson(reader)
        // The list adapter accepts null here, so "fields": null leaves configurableFields null.
        9 -> configurableFields = configurableFieldsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Worked values: with "dismissible" present the mask is -1 & 0xffffffef = 0xffffffef and the
    // direct call runs; with it absent the mask stays -1 and the reflective path supplies the
    // default.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are present, invoke the constructor directly
      // fields have non-primitive types so we must cast them before passing them
      // along
      return Component.Properties(
          title,
          body,
          actionType,
          url,
          dismissable!!,
          buttonProperty,
          cardProperty,
          style,
          background,
          configurableFields)
    } else {
      // The first call caches the lookup in constructorRef; the trailing int carries the mask and
      // the marker slot is filled with null in the call below.
      val localConstructor: Constructor<Component.Properties> =
          this.constructorRef ?:
          Component.Properties::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType!!,
          Component.ButtonProperty::class.java, Component.CardProperty::class.java,
          Component.Style::class.java, String::class.java, List::class.java,
          Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      return localConstructor.newInstance(
          title,
          body,
          actionType,
          url,
          dismissable,
          buttonProperty,
          cardProperty,
          style,
          background,
          configurableFields,
          mask0,
          null)
    }
  }

  /**
   * Null input throws; otherwise all ten keys are written, and any null values among them follow
   * the writer's null-serialization setting.
   */
  public override fun toJson(writer: JsonWriter, value_: Component.Properties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("actionType")
    stringAdapter.toJson(writer, value_.actionType)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("dismissible")
    dismissableAdapter.toJson(writer, value_.dismissable)
    writer.name("button")
    buttonPropertyAdapter.toJson(writer, value_.button)
    writer.name("card")
    cardPropertyAdapter.toJson(writer, value_.card)
    writer.name("style")
    styleAdapter.toJson(writer, value_.style)
    writer.name("background")
    stringAdapter.toJson(writer, value_.background)
    writer.name("fields")
    configurableFieldsAdapter.toJson(writer, value_.configurableFields)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the model type; the number is only the builder's starting
   * capacity.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("Component.Properties").append(')')
     }
}
