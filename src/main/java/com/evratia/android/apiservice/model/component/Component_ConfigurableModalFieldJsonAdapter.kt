/*
 * Converts JSON objects to and from Component.ConfigurableModalField with Moshi, handing each
 * value to a per-property adapter fetched from the Moshi instance at construction. fromJson
 * matches keys against a fixed option table and records in a bit mask whether background and
 * bottomPadding were read. It then builds the object with the plain constructor, or, when either
 * key is missing, with a default-argument constructor found by reflection and cached in
 * constructorRef. toJson writes the nine keys in option-table order.
 */
package com.evratia.android.apiservice.model.component

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Component_ConfigurableModalFieldJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Component.ConfigurableModalField>() {
  /**
   * The index of each name here is what the when branches in fromJson switch on; several JSON keys
   * differ from the property names, for example "textFieldInfo" fills textInfo, so reordering an
   * entry misroutes values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("background", "fieldType",
      "textFieldInfo", "bottomPadding", "interstitialCardFieldInfo", "buttonFieldInfo", "imageFieldInfo",
      "checkmarkBulletTextFieldInfo", "finePrintFooterFieldInfo")

  private val backgroundAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "background")

  private val fieldTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fieldType")

  private val textInfoAdapter: JsonAdapter<Component.TextInfo> = moshi.adapter(Component.TextInfo::class.java,
      emptySet(), "textInfo")

  private val bottomPaddingAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "bottomPadding")

  private val interstitialCardInfoAdapter: JsonAdapter<Component.InterstitialCardInfo> =
      moshi.adapter(Component.InterstitialCardInfo::class.java, emptySet(), "interstitialCardInfo")

  private val buttonInfoAdapter: JsonAdapter<Component.ButtonInfo> =
      moshi.adapter(Component.ButtonInfo::class.java, emptySet(), "buttonInfo")

  private val imageInfoAdapter: JsonAdapter<Component.ImageInfo> = moshi.adapter(Component.ImageInfo::class.java,
      emptySet(), "imageInfo")

  private val checkmarkBulletTextInfoAdapter: JsonAdapter<Component.CheckmarkBulletTextInfo> =
      moshi.adapter(Component.CheckmarkBulletTextInfo::class.java, emptySet(), "checkmarkBulletTextInfo")

  private val finePrintFooterInfoAdapter: JsonAdapter<Component.FinePrintFooterInfo> =
      moshi.adapter(Component.FinePrintFooterInfo::class.java, emptySet(), "finePrintFooterInfo")

  /**
   * Filled by the first fromJson call that misses a defaulted value and reused after that;
   * volatile so the stored constructor is visible to other threads, and two racing threads merely
   * repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Component.ConfigurableModalField>? = null

  override fun fromJson(reader: JsonReader): Component.ConfigurableModalField {
    var background: String? = null
    var fieldType: String? = null
    var textInfo: Component.TextInfo? = null
    // A placeholder that lets a primitive int be passed to the reflective constructor when the key
    // is absent; that constructor swaps in the declared default because bit 3 is still set.
    var bottomPadding: Int? = 0
    var interstitialCardInfo: Component.InterstitialCardInfo? = null
    var buttonInfo: Component.ButtonInfo? = null
    var imageInfo: Component.ImageInfo? = null
    var checkmarkBulletTextInfo: Component.CheckmarkBulletTextInfo? = null
    var finePrintFooterInfo: Component.FinePrintFooterInfo? = null
    // All bits start set, meaning "use the default"; reading background clears bit 0 and reading
    // bottomPadding clears bit 3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed name and value both, so extra fields are ignored rather than
          // failing; a repeated known key simply overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // background is non-null, so an explicit JSON null fails with a JsonDataException naming
          // the property, the JSON key and the reader path.
          background = backgroundAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background",
              "background", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // The nullable fields accept JSON null and never touch the mask, so a null value and an
        // absent key give the same result.
        1 -> fieldType = fieldTypeAdapter.fromJson(reader)
        2 -> textInfo = textInfoAdapter.fromJson(reader)
        3 -> {
          bottomPadding = bottomPaddingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bottomPadding",
              "bottomPadding", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> interstitialCardInfo = interstitialCardInfoAdapter.fromJson(reader)
        5 -> buttonInfo = buttonInfoAdapter.fromJson(reader)
        6 -> imageInfo = imageInfoAdapter.fromJson(reader)
        7 -> checkmarkBulletTextInfo = checkmarkBulletTextInfoAdapter.fromJson(reader)
        8 -> finePrintFooterInfo = finePrintFooterInfoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Worked values: both keys present gives -1 & 0xfffffffe & 0xfffffff7 = 0xfffffff6, which
    // takes the direct call; background alone leaves 0xfffffffe, so bottomPadding gets its default
    // through the reflective path.
    if (mask0 == 0xfffffff6.toInt()) {
      // All parameters with defaults are present, invoke the constructor directly
      // fields have non-primitive types so we must cast them before passing them
      // along
      return Component.ConfigurableModalField(
          background!!,
          fieldType,
          textInfo,
          bottomPadding!!,
          interstitialCardInfo,
          buttonInfo,
          imageInfo,
          checkmarkBulletTextInfo,
          finePrintFooterInfo)
    } else {
      // The trailing int and marker parameters match Kotlin's synthetic default-argument
      // constructor, which replaces each argument whose mask bit is set with its declared default;
      // the marker argument is passed as null.
      val localConstructor: Constructor<Component.ConfigurableModalField> = this.constructorRef ?:
          Component.ConfigurableModalField::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Component.TextInfo::class.java, Int::class.javaPrimitiveType!!,
          Component.InterstitialCardInfo::class.java, Component.ButtonInfo::class.java,
          Component.ImageInfo::class.java, Component.CheckmarkBulletTextInfo::class.java,
          Component.FinePrintFooterInfo::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          background,
          fieldType,
          textInfo,
          bottomPadding,
          interstitialCardInfo,
          buttonInfo,
          imageInfo,
          checkmarkBulletTextInfo,
          finePrintFooterInfo,
          mask0,
          null)
    }
  }

  /**
   * Every key is written even when its value is null; whether null members reach the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Component.ConfigurableModalField?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("background")
    backgroundAdapter.toJson(writer, value_.background)
    writer.name("fieldType")
    fieldTypeAdapter.toJson(writer, value_.fieldType)
    writer.name("textFieldInfo")
    textInfoAdapter.toJson(writer, value_.textInfo)
    writer.name("bottomPadding")
    bottomPaddingAdapter.toJson(writer, value_.bottomPadding)
    writer.name("interstitialCardFieldInfo")
    interstitialCardInfoAdapter.toJson(writer, value_.interstitialCardInfo)
    writer.name("buttonFieldInfo")
    buttonInfoAdapter.toJson(writer, value_.buttonInfo)
    writer.name("imageFieldInfo")
    imageInfoAdapter.toJson(writer, value_.imageInfo)
    writer.name("checkmarkBulletTextFieldInfo")
    checkmarkBulletTextInfoAdapter.toJson(writer, value_.checkmarkBulletTextInfo)
    writer.name("finePrintFooterFieldInfo")
    finePrintFooterInfoAdapter.toJson(writer, value_.finePrintFooterInfo)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("Component.ConfigurableModalField").append(')')
     }
}
