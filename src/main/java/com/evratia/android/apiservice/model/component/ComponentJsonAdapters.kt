package com.evratia.android.apiservice.model.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

// The adapters that moshi-kotlin-codegen makes for the @JsonClass(generateAdapter = true) classes
// nested in Component (Component.Properties.parse reads them with a plain Moshi). A missing key
// takes the constructor's default; a JSON null for a non-null property fails as in codegen.

@Suppress("DEPRECATION", "RedundantVisibilityModifier", "UnusedImport")
public class Component_PropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<Component.Properties>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "body", "actionType", "url", "dismissible", "button", "card", "style", "background", "fields")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "dismissable")
  private val nullableButtonPropertyAdapter: JsonAdapter<Component.ButtonProperty?> = moshi.adapter(Component.ButtonProperty::class.java, emptySet(), "button")
  private val nullableCardPropertyAdapter: JsonAdapter<Component.CardProperty?> = moshi.adapter(Component.CardProperty::class.java, emptySet(), "card")
  private val nullableStyleAdapter: JsonAdapter<Component.Style?> = moshi.adapter(Component.Style::class.java, emptySet(), "style")
  private val nullableListOfConfigurableModalFieldAdapter: JsonAdapter<List<Component.ConfigurableModalField>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Component.ConfigurableModalField::class.java), emptySet(), "configurableFields")

  public override fun fromJson(reader: JsonReader): Component.Properties {
    var title: String? = null
    var body: String? = null
    var actionType: String? = null
    var url: String? = null
    var dismissable: Boolean? = null
    var button: Component.ButtonProperty? = null
    var card: Component.CardProperty? = null
    var style: Component.Style? = null
    var background: String? = null
    var configurableFields: List<Component.ConfigurableModalField>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> body = nullableStringAdapter.fromJson(reader)
        2 -> actionType = nullableStringAdapter.fromJson(reader)
        3 -> url = nullableStringAdapter.fromJson(reader)
        4 -> dismissable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dismissable", "dismissible", reader)
        5 -> button = nullableButtonPropertyAdapter.fromJson(reader)
        6 -> card = nullableCardPropertyAdapter.fromJson(reader)
        7 -> style = nullableStyleAdapter.fromJson(reader)
        8 -> background = nullableStringAdapter.fromJson(reader)
        9 -> configurableFields = nullableListOfConfigurableModalFieldAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Component.Properties(
        title = title,
        body = body,
        actionType = actionType,
        url = url,
        dismissable = dismissable ?: false,
        button = button,
        card = card,
        style = style,
        background = background,
        configurableFields = configurableFields
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Component.Properties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.name("actionType")
    nullableStringAdapter.toJson(writer, value_.actionType)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("dismissible")
    booleanAdapter.toJson(writer, value_.dismissable)
    writer.name("button")
    nullableButtonPropertyAdapter.toJson(writer, value_.button)
    writer.name("card")
    nullableCardPropertyAdapter.toJson(writer, value_.card)
    writer.name("style")
    nullableStyleAdapter.toJson(writer, value_.style)
    writer.name("background")
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("fields")
    nullableListOfConfigurableModalFieldAdapter.toJson(writer, value_.configurableFields)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Component.Properties)"
}

@Suppress("DEPRECATION", "RedundantVisibilityModifier", "UnusedImport")
public class Component_ConfigurableModalFieldJsonAdapter(moshi: Moshi) : JsonAdapter<Component.ConfigurableModalField>() {
  private val options: JsonReader.Options = JsonReader.Options.of("background", "fieldType", "textFieldInfo", "bottomPadding", "interstitialCardFieldInfo", "buttonFieldInfo", "imageFieldInfo", "checkmarkBulletTextFieldInfo", "finePrintFooterFieldInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "background")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fieldType")
  private val nullableTextInfoAdapter: JsonAdapter<Component.TextInfo?> = moshi.adapter(Component.TextInfo::class.java, emptySet(), "textInfo")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bottomPadding")
  private val nullableInterstitialCardInfoAdapter: JsonAdapter<Component.InterstitialCardInfo?> = moshi.adapter(Component.InterstitialCardInfo::class.java, emptySet(), "interstitialCardInfo")
  private val nullableButtonInfoAdapter: JsonAdapter<Component.ButtonInfo?> = moshi.adapter(Component.ButtonInfo::class.java, emptySet(), "buttonInfo")
  private val nullableImageInfoAdapter: JsonAdapter<Component.ImageInfo?> = moshi.adapter(Component.ImageInfo::class.java, emptySet(), "imageInfo")
  private val nullableCheckmarkBulletTextInfoAdapter: JsonAdapter<Component.CheckmarkBulletTextInfo?> = moshi.adapter(Component.CheckmarkBulletTextInfo::class.java, emptySet(), "checkmarkBulletTextInfo")
  private val nullableFinePrintFooterInfoAdapter: JsonAdapter<Component.FinePrintFooterInfo?> = moshi.adapter(Component.FinePrintFooterInfo::class.java, emptySet(), "finePrintFooterInfo")

  public override fun fromJson(reader: JsonReader): Component.ConfigurableModalField {
    var background: String? = null
    var fieldType: String? = null
    var textInfo: Component.TextInfo? = null
    var bottomPadding: Int? = null
    var interstitialCardInfo: Component.InterstitialCardInfo? = null
    var buttonInfo: Component.ButtonInfo? = null
    var imageInfo: Component.ImageInfo? = null
    var checkmarkBulletTextInfo: Component.CheckmarkBulletTextInfo? = null
    var finePrintFooterInfo: Component.FinePrintFooterInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> background = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background", "background", reader)
        1 -> fieldType = nullableStringAdapter.fromJson(reader)
        2 -> textInfo = nullableTextInfoAdapter.fromJson(reader)
        3 -> bottomPadding = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bottomPadding", "bottomPadding", reader)
        4 -> interstitialCardInfo = nullableInterstitialCardInfoAdapter.fromJson(reader)
        5 -> buttonInfo = nullableButtonInfoAdapter.fromJson(reader)
        6 -> imageInfo = nullableImageInfoAdapter.fromJson(reader)
        7 -> checkmarkBulletTextInfo = nullableCheckmarkBulletTextInfoAdapter.fromJson(reader)
        8 -> finePrintFooterInfo = nullableFinePrintFooterInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Component.ConfigurableModalField(
        background = background ?: "default",
        fieldType = fieldType,
        textInfo = textInfo,
        bottomPadding = bottomPadding ?: 20,
        interstitialCardInfo = interstitialCardInfo,
        buttonInfo = buttonInfo,
        imageInfo = imageInfo,
        checkmarkBulletTextInfo = checkmarkBulletTextInfo,
        finePrintFooterInfo = finePrintFooterInfo
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Component.ConfigurableModalField?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("background")
    stringAdapter.toJson(writer, value_.background)
    writer.name("fieldType")
    nullableStringAdapter.toJson(writer, value_.fieldType)
    writer.name("textFieldInfo")
    nullableTextInfoAdapter.toJson(writer, value_.textInfo)
    writer.name("bottomPadding")
    intAdapter.toJson(writer, value_.bottomPadding)
    writer.name("interstitialCardFieldInfo")
    nullableInterstitialCardInfoAdapter.toJson(writer, value_.interstitialCardInfo)
    writer.name("buttonFieldInfo")
    nullableButtonInfoAdapter.toJson(writer, value_.buttonInfo)
    writer.name("imageFieldInfo")
    nullableImageInfoAdapter.toJson(writer, value_.imageInfo)
    writer.name("checkmarkBulletTextFieldInfo")
    nullableCheckmarkBulletTextInfoAdapter.toJson(writer, value_.checkmarkBulletTextInfo)
    writer.name("finePrintFooterFieldInfo")
    nullableFinePrintFooterInfoAdapter.toJson(writer, value_.finePrintFooterInfo)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Component.ConfigurableModalField)"
}

@Suppress("DEPRECATION", "RedundantVisibilityModifier", "UnusedImport")
public class Component_TextInfoJsonAdapter(moshi: Moshi) : JsonAdapter<Component.TextInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("displayContent", "style", "alignment")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "displayContent")

  public override fun fromJson(reader: JsonReader): Component.TextInfo {
    var displayContent: String? = null
    var style: String? = null
    var alignment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> displayContent = nullableStringAdapter.fromJson(reader)
        1 -> style = nullableStringAdapter.fromJson(reader)
        2 -> alignment = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Component.TextInfo(
        displayContent = displayContent,
        style = style,
        alignment = alignment
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Component.TextInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayContent")
    nullableStringAdapter.toJson(writer, value_.displayContent)
    writer.name("style")
    nullableStringAdapter.toJson(writer, value_.style)
    writer.name("alignment")
    nullableStringAdapter.toJson(writer, value_.alignment)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Component.TextInfo)"
}

@Suppress("DEPRECATION", "RedundantVisibilityModifier", "UnusedImport")
public class Component_InterstitialCardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<Component.InterstitialCardInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "body", "backgroundImageUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  public override fun fromJson(reader: JsonReader): Component.InterstitialCardInfo {
    var title: String? = null
    var body: String? = null
    var backgroundImageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> body = nullableStringAdapter.fromJson(reader)
        2 -> backgroundImageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Component.InterstitialCardInfo(
        title = title,
        body = body,
        backgroundImageUrl = backgroundImageUrl
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Component.InterstitialCardInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.name("backgroundImageUrl")
    nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Component.InterstitialCardInfo)"
}

@Suppress("DEPRECATION", "RedundantVisibilityModifier", "UnusedImport")
public class Component_ButtonInfoJsonAdapter(moshi: Moshi) : JsonAdapter<Component.ButtonInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "actionType", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "actionType")

  public override fun fromJson(reader: JsonReader): Component.ButtonInfo {
    var title: String? = null
    var actionType: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> actionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionType", "actionType", reader)
        2 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Component.ButtonInfo(
        title = title,
        actionType = actionType ?: "dismiss",
        url = url
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Component.ButtonInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("actionType")
    stringAdapter.toJson(writer, value_.actionType)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Component.ButtonInfo)"
}

@Suppress("DEPRECATION", "RedundantVisibilityModifier", "UnusedImport")
public class Component_ImageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<Component.ImageInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "fullWidth", "url")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(), "width")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java, emptySet(), "fullWidth")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

  public override fun fromJson(reader: JsonReader): Component.ImageInfo {
    var width: Int? = null
    var height: Int? = null
    var fullWidth: Boolean? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> width = nullableIntAdapter.fromJson(reader)
        1 -> height = nullableIntAdapter.fromJson(reader)
        2 -> fullWidth = nullableBooleanAdapter.fromJson(reader)
        3 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Component.ImageInfo(
        width = width,
        height = height,
        fullWidth = fullWidth,
        url = url
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Component.ImageInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("fullWidth")
    nullableBooleanAdapter.toJson(writer, value_.fullWidth)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Component.ImageInfo)"
}

@Suppress("DEPRECATION", "RedundantVisibilityModifier", "UnusedImport")
public class Component_CheckmarkBulletTextInfoJsonAdapter(moshi: Moshi) : JsonAdapter<Component.CheckmarkBulletTextInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "body")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  public override fun fromJson(reader: JsonReader): Component.CheckmarkBulletTextInfo {
    var title: String? = null
    var body: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> body = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Component.CheckmarkBulletTextInfo(
        title = title,
        body = body
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Component.CheckmarkBulletTextInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Component.CheckmarkBulletTextInfo)"
}

@Suppress("DEPRECATION", "RedundantVisibilityModifier", "UnusedImport")
public class Component_FinePrintFooterInfoJsonAdapter(moshi: Moshi) : JsonAdapter<Component.FinePrintFooterInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "body")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  public override fun fromJson(reader: JsonReader): Component.FinePrintFooterInfo {
    var title: String? = null
    var body: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> body = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Component.FinePrintFooterInfo(
        title = title,
        body = body
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Component.FinePrintFooterInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Component.FinePrintFooterInfo)"
}

@Suppress("DEPRECATION", "RedundantVisibilityModifier", "UnusedImport")
public class Component_StyleJsonAdapter(moshi: Moshi) : JsonAdapter<Component.Style>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bannerType", "buttonType", "textColor", "urlStyle", "imageUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bannerType")
  private val nullableThemeColorAdapter: JsonAdapter<Component.ThemeColor?> = moshi.adapter(Component.ThemeColor::class.java, emptySet(), "textThemeColor")
  private val nullableUrlStyleAdapter: JsonAdapter<Component.UrlStyle?> = moshi.adapter(Component.UrlStyle::class.java, emptySet(), "urlStyle")

  public override fun fromJson(reader: JsonReader): Component.Style {
    var bannerType: String? = null
    var buttonType: String? = null
    var textThemeColor: Component.ThemeColor? = null
    var urlStyle: Component.UrlStyle? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bannerType = nullableStringAdapter.fromJson(reader)
        1 -> buttonType = nullableStringAdapter.fromJson(reader)
        2 -> textThemeColor = nullableThemeColorAdapter.fromJson(reader)
        3 -> urlStyle = nullableUrlStyleAdapter.fromJson(reader)
        4 -> imageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Component.Style(
        bannerType = bannerType,
        buttonType = buttonType,
        textThemeColor = textThemeColor,
        urlStyle = urlStyle,
        imageUrl = imageUrl
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Component.Style?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bannerType")
    nullableStringAdapter.toJson(writer, value_.bannerType)
    writer.name("buttonType")
    nullableStringAdapter.toJson(writer, value_.buttonType)
    writer.name("textColor")
    nullableThemeColorAdapter.toJson(writer, value_.textThemeColor)
    writer.name("urlStyle")
    nullableUrlStyleAdapter.toJson(writer, value_.urlStyle)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Component.Style)"
}

@Suppress("DEPRECATION", "RedundantVisibilityModifier", "UnusedImport")
public class Component_ThemeColorJsonAdapter(moshi: Moshi) : JsonAdapter<Component.ThemeColor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("default", "dark")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "defaultColor")

  public override fun fromJson(reader: JsonReader): Component.ThemeColor {
    var defaultColor: String? = null
    var dark: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> defaultColor = nullableStringAdapter.fromJson(reader)
        1 -> dark = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Component.ThemeColor(
        defaultColor = defaultColor,
        dark = dark
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Component.ThemeColor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default")
    nullableStringAdapter.toJson(writer, value_.defaultColor)
    writer.name("dark")
    nullableStringAdapter.toJson(writer, value_.dark)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Component.ThemeColor)"
}

@Suppress("DEPRECATION", "RedundantVisibilityModifier", "UnusedImport")
public class Component_UrlStyleJsonAdapter(moshi: Moshi) : JsonAdapter<Component.UrlStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("textColor", "underlined")

  private val nullableThemeColorAdapter: JsonAdapter<Component.ThemeColor?> = moshi.adapter(Component.ThemeColor::class.java, emptySet(), "textThemeColor")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java, emptySet(), "underlined")

  public override fun fromJson(reader: JsonReader): Component.UrlStyle {
    var textThemeColor: Component.ThemeColor? = null
    var underlined: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> textThemeColor = nullableThemeColorAdapter.fromJson(reader)
        1 -> underlined = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Component.UrlStyle(
        textThemeColor = textThemeColor,
        underlined = underlined
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Component.UrlStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("textColor")
    nullableThemeColorAdapter.toJson(writer, value_.textThemeColor)
    writer.name("underlined")
    nullableBooleanAdapter.toJson(writer, value_.underlined)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Component.UrlStyle)"
}

@Suppress("DEPRECATION", "RedundantVisibilityModifier", "UnusedImport")
public class Component_CardPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<Component.CardProperty>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "body", "backgroundImageUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  public override fun fromJson(reader: JsonReader): Component.CardProperty {
    var title: String? = null
    var body: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> body = nullableStringAdapter.fromJson(reader)
        2 -> imageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Component.CardProperty(
        title = title,
        body = body,
        imageUrl = imageUrl
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Component.CardProperty?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.name("backgroundImageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Component.CardProperty)"
}

@Suppress("DEPRECATION", "RedundantVisibilityModifier", "UnusedImport")
public class Component_ButtonPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<Component.ButtonProperty>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "actionType", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  public override fun fromJson(reader: JsonReader): Component.ButtonProperty {
    var title: String? = null
    var actionType: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> actionType = nullableStringAdapter.fromJson(reader)
        2 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Component.ButtonProperty(
        title = title,
        actionType = actionType,
        url = url
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Component.ButtonProperty?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("actionType")
    nullableStringAdapter.toJson(writer, value_.actionType)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Component.ButtonProperty)"
}
