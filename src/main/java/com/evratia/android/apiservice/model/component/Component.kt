/*
 * Models a backend component and converts it between JSON, the API response type and Android
 * Parcels. Moshi reads fields by the names in the @Json annotations, and fromResponse copies a
 * ComponentResponse, parsing its props text into Properties. Each Parcelable type writes its
 * fields in a fixed order: strings go in directly, and each nullable nested object, Int or Boolean
 * goes behind a 1 or 0 presence int. Its CREATOR reads them back in exactly that order, so a
 * type's writer and reader must always change together. The enum lookups turn raw strings into
 * values and fall back to a default when nothing matches.
 */
package com.evratia.android.apiservice.model.component

import android.os.Parcel
import android.os.Parcelable
import app.therapy.model.TriggerType
import com.evratia.android.apiservice.model.response.ComponentResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * uid, name, typeString and subType are non-null, and properties may be null. Only typeString is
 * parceled, not type, so type is rebuilt by the constructor after unparceling.
 */
@JsonClass(generateAdapter = true)
class Component(
    @Json(name = "uid") val uid: String,
    @Json(name = "name") val name: String,
    @Json(name = "type") val typeString: String,
    @Json(name = "subType") val subType: String,
    @Json(name = "props") val properties: Properties?
) : Parcelable {

    /**
     * Computed once at construction from typeString. It is never written to a Parcel, so the JSON,
     * response and Parcel paths all derive it the same way.
     */
    val type: TriggerType = TriggerType.fromRaw(typeString)

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where the Android Parcel machinery
        // looks for a Parcelable's creator.
        @JvmField
        val CREATOR: Parcelable.Creator<Component> = ComponentCreator()

        // The trigger type passes through its raw value, so typeString and the recomputed type
        // agree. Props text that cannot be parsed leaves properties null rather than throwing.
        fun fromResponse(component: ComponentResponse) = Component(
            uid = component.uid,
            name = component.name,
            typeString = component.triggerType.getRawValue(),
            subType = component.subType,
            properties = Properties.parse(component.props.orEmpty())
        )
    }

    /**
     * Parcel layout, in order: title, body, actionType, url, dismissable as 1 or 0, then button,
     * card and style each behind a presence int, then background, and last configurableFields as a
     * presence int, a count and the elements. dismissable defaults to false when the JSON omits
     * it.
     */
    @JsonClass(generateAdapter = true)
    class Properties(
        @Json(name = "title") val title: String?,
        @Json(name = "body") val body: String?,
        @Json(name = "actionType") val actionType: String?,
        @Json(name = "url") val url: String?,
        @Json(name = "dismissible") val dismissable: Boolean = false,
        @Json(name = "button") val button: ButtonProperty?,
        @Json(name = "card") val card: CardProperty?,
        @Json(name = "style") val style: Style?,
        @Json(name = "background") val background: String?,
        @Json(name = "fields") val configurableFields: List<ConfigurableModalField>?
    ): Parcelable {
        /**
         * Resolved once at construction. A null or unmatched actionType resolves to Dismiss,
         * because fromValue falls back to it and no raw value matches otherwise.
         */
        private val actionTypeValue: ButtonActionType = ButtonActionType.fromValue(actionType.orEmpty())

        /**
         * Naming the companion CREATOR makes it the static CREATOR field that Parcel looks up. It
         * also hosts parse.
         */
        companion object CREATOR : Parcelable.Creator<Properties> {
            override fun createFromParcel(parcel: Parcel): Properties {
                // Arguments are evaluated left to right, so the reads follow writeToParcel's write
                // order. Each nullable object is read only when the presence int just before it is
                // nonzero.
                return Properties(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) ButtonProperty.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) CardProperty.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Style.createFromParcel(parcel) else null,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // The count comes right after the presence int. For example, a two-element
                        // list was written as 1, 2, field, field, so this loop reads exactly two
                        // elements back.
                        val size = parcel.readInt()
                        mutableListOf<ConfigurableModalField>().also {
                            repeat(size) { _ ->
                                it.add(ConfigurableModalField.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            // Required by Parcelable.Creator for building typed arrays, and every slot starts
            // null.
            override fun newArray(size: Int): Array<Properties?> {
                return arrayOfNulls(size)
            }

            // Returns null when the string cannot be parsed as Properties JSON.
            fun parse(propsJsonString: String): Properties? =
                try {
                    // A new Moshi instance and adapter are built on every call. Moshi finds the
                    // generated Properties adapter through the @JsonClass annotation.
                    val moshi = Moshi.Builder().build()
                    val adapter = moshi.adapter(Properties::class.java)
                    // fromJson can also return null for a JSON null literal, so the result is
                    // nullable even without an exception.
                    adapter.fromJson(propsJsonString)
                } catch (ignored: Exception) {
                    // Any exception from building the adapter or reading the JSON, such as
                    // malformed input or a type mismatch, is swallowed and reported as null.
                    null
                }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This write order is the contract createFromParcel depends on. Reordering or adding a
         * field without changing the reader shifts every later read.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(body)
            out.writeString(actionType)
            out.writeString(url)
            // A non-null Boolean needs no presence flag: true is written as 1 and false as 0.
            out.writeInt(if (dismissable) 1 else 0)
            // A presence int of 0 means absent. A 1 is followed by the nested object's own fields.
            if (button == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                button.writeToParcel(out, flags)
            }
            if (card == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                card.writeToParcel(out, flags)
            }
            if (style == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                style.writeToParcel(out, flags)
            }
            out.writeString(background)
            // A null list writes only 0, while an empty list writes 1 then a count of 0, so null
            // and empty stay distinct after unparceling.
            if (configurableFields == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(configurableFields.size)
                configurableFields.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }
    /**
     * When the JSON omits them, background defaults to "default" and bottomPadding to 20. Parcel
     * layout: background, fieldType, textInfo behind a flag, bottomPadding as a bare int, then the
     * interstitial card, button, image, checkmark bullet text and fine print footer infos, each
     * behind a flag.
     */
    @JsonClass(generateAdapter = true)
    class ConfigurableModalField(
        @Json(name = "background") val background: String = "default",
        @Json(name = "fieldType") val fieldType: String?,
        @Json(name = "textFieldInfo") val textInfo: TextInfo?,
        @Json(name = "bottomPadding") val bottomPadding: Int = 20,
        @Json(name = "interstitialCardFieldInfo") val interstitialCardInfo: InterstitialCardInfo?,
        @Json(name = "buttonFieldInfo") val buttonInfo: ButtonInfo?,
        @Json(name = "imageFieldInfo") val imageInfo: ImageInfo?,
        @Json(name = "checkmarkBulletTextFieldInfo") val checkmarkBulletTextInfo: CheckmarkBulletTextInfo?,
        @Json(name = "finePrintFooterFieldInfo") val finePrintFooterInfo: FinePrintFooterInfo?
    ): Parcelable {
        companion object CREATOR: Parcelable.Creator<ConfigurableModalField> {
            /**
             * background is read with !! because writeToParcel always writes the non-null
             * background. bottomPadding is read between textInfo and the interstitial card,
             * matching where it is written.
             */
            override fun createFromParcel(parcel: Parcel) =
                ConfigurableModalField(
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else TextInfo.createFromParcel(parcel),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else InterstitialCardInfo.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ButtonInfo.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ImageInfo.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CheckmarkBulletTextInfo.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else FinePrintFooterInfo.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<ConfigurableModalField?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here must match the argument order in createFromParcel exactly,
         * including where bottomPadding sits.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.background)
            dest.writeString(this.fieldType)
            if (this.textInfo == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                this.textInfo.writeToParcel(dest, flags)
            }

            // bottomPadding is non-null, so it is written bare, without a presence flag.
            dest.writeInt(this.bottomPadding)

            if (this.interstitialCardInfo == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                this.interstitialCardInfo.writeToParcel(dest, flags)
            }

            if (this.buttonInfo == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                this.buttonInfo.writeToParcel(dest, flags)
            }

            if (this.imageInfo == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                this.imageInfo.writeToParcel(dest, flags)
            }

            if (this.checkmarkBulletTextInfo == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                this.checkmarkBulletTextInfo.writeToParcel(dest, flags)
            }

            if (this.finePrintFooterInfo == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                this.finePrintFooterInfo.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Three nullable strings are parceled in declaration order. readString restores nulls that
     * writeString recorded.
     */
    @JsonClass(generateAdapter = true)
    class TextInfo(
        @Json(name = "displayContent") val displayContent: String?,
        @Json(name = "style") val style: String?,
        @Json(name = "alignment") val alignment: String?
    ): Parcelable {
        companion object CREATOR: Parcelable.Creator<TextInfo> {
            override fun createFromParcel(parcel: Parcel) =
                TextInfo(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<TextInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(displayContent)
            dest.writeString(style)
            dest.writeString(alignment)
        }

    }
    /**
     * The JSON title, body and backgroundImageUrl are parceled as three strings in declaration
     * order.
     */
    @JsonClass(generateAdapter = true)
    class InterstitialCardInfo(
        @Json(name = "title") val title: String?,
        @Json(name = "body") val body: String?,
        @Json(name = "backgroundImageUrl") val backgroundImageUrl: String?,
    ): Parcelable {
        companion object CREATOR: Parcelable.Creator<InterstitialCardInfo> {
            override fun createFromParcel(parcel: Parcel) =
                InterstitialCardInfo(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<InterstitialCardInfo?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(body)
            dest.writeString(backgroundImageUrl)
        }

    }
    /**
     * actionType defaults to "dismiss" when the JSON omits it, so it is non-null, and the reader's
     * !! holds for anything this class wrote.
     */
    @JsonClass(generateAdapter = true)
    class ButtonInfo(
        @Json(name = "title") val title: String?,
        @Json(name = "actionType") val actionType: String = "dismiss",
        @Json(name = "url") val url: String?
    ): Parcelable {
        companion object CREATOR: Parcelable.Creator<ButtonInfo> {
            /**
             * The second string is asserted non-null, which matches the non-null actionType that
             * writeToParcel writes.
             */
            override fun createFromParcel(parcel: Parcel) =
                ButtonInfo(parcel.readString(), parcel.readString()!!, parcel.readString())

            override fun newArray(size: Int): Array<ButtonInfo?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(actionType)
            dest.writeString(url)
        }

    }
    /**
     * Each nullable number or flag is parceled as a presence int followed by its value. For width
     * 320, height null, fullWidth true and a url, the Parcel holds 1, 320, 0, 1, 1, then the url.
     */
    @JsonClass(generateAdapter = true)
    class ImageInfo(
        @Json(name = "width") val width: Int?,
        @Json(name = "height") val height: Int?,
        @Json(name = "fullWidth") val fullWidth: Boolean?,
        @Json(name = "url") val url: String?
    ): Parcelable {
        companion object CREATOR: Parcelable.Creator<ImageInfo> {
            /**
             * Each inner readInt runs only after a nonzero presence int. This mirrors
             * writeToParcel, which writes a value only after writing 1.
             */
            override fun createFromParcel(parcel: Parcel) =
                ImageInfo(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<ImageInfo?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int {
            return 0
        }

        /**
         * A null width or height writes a single 0 and nothing else, so the reader must not
         * consume a value int in that case.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (this.width == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(width)
            }

            if (this.height == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(height)
            }

            // fullWidth takes two ints when present: 1 for presence, then 1 or 0 for the value. So
            // true gives 1, 1 and false gives 1, 0.
            if (this.fullWidth == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (fullWidth) 1 else 0)
            }
            dest.writeString(url)
        }

    }
    /**
     * Two nullable strings, parceled as title then body.
     */
    @JsonClass(generateAdapter = true)
    class CheckmarkBulletTextInfo(
        @Json(name = "title") val title: String?,
        @Json(name = "body") val body: String?
    ): Parcelable {
        companion object CREATOR: Parcelable.Creator<CheckmarkBulletTextInfo> {
            override fun createFromParcel(parcel: Parcel) =
                CheckmarkBulletTextInfo(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<CheckmarkBulletTextInfo?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(body)
        }

    }
    /**
     * Two nullable strings, parceled as title then body in the same order the creator reads them.
     */
    @JsonClass(generateAdapter = true)
    class FinePrintFooterInfo(
        @Json(name = "title") val title: String?,
        @Json(name = "body") val body: String?
    ): Parcelable {
        companion object CREATOR: Parcelable.Creator<FinePrintFooterInfo> {
            override fun createFromParcel(parcel: Parcel) =
                FinePrintFooterInfo(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<FinePrintFooterInfo?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.title)
            dest.writeString(this.body)
        }

    }

    /**
     * The JSON key textColor fills textThemeColor. Parcel layout: bannerType, buttonType,
     * textThemeColor and urlStyle each behind a presence int, then imageUrl.
     */
    @JsonClass(generateAdapter = true)
    class Style(
        @Json(name = "bannerType") val bannerType: String?,
        @Json(name = "buttonType") val buttonType: String?,
        @Json(name = "textColor") val textThemeColor: ThemeColor?,
        @Json(name = "urlStyle") val urlStyle: UrlStyle?,
        @Json(name = "imageUrl") val imageUrl: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Style> {
            /**
             * The read order mirrors writeToParcel, and each nested object is created only when
             * its presence int is nonzero.
             */
            override fun createFromParcel(parcel: Parcel) = Style(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) ThemeColor.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) UrlStyle.createFromParcel(parcel) else null,
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Style?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(bannerType)
            dest.writeString(buttonType)
            if (textThemeColor == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                textThemeColor.writeToParcel(dest, flags)
            }
            if (urlStyle == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                urlStyle.writeToParcel(dest, flags)
            }
            dest.writeString(imageUrl)
        }
    }

    /**
     * The JSON keys default and dark fill defaultColor and dark, and they are parceled in that
     * order as two nullable strings.
     */
    @JsonClass(generateAdapter = true)
    class ThemeColor(
        @Json(name = "default") val defaultColor: String?,
        @Json(name = "dark") val dark: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<ThemeColor> {
            override fun createFromParcel(parcel: Parcel) = ThemeColor(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ThemeColor?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(defaultColor)
            dest.writeString(dark)
        }

    }

    /**
     * Embeds a ThemeColor, so its Parcel layout places ThemeColor's two strings after a presence
     * int, followed by the underlined flag.
     */
    @JsonClass(generateAdapter = true)
    class UrlStyle(
        @Json(name = "textColor") val textThemeColor: ThemeColor?,
        @Json(name = "underlined") val underlined: Boolean?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<UrlStyle> {
            /**
             * The second argument reads a presence int and then, only if it is nonzero, the value
             * int. This restores null, true or false.
             */
            override fun createFromParcel(parcel: Parcel) = UrlStyle(
                if (parcel.readInt() != 0) ThemeColor.createFromParcel(parcel) else null,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<UrlStyle?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order and flags here must match the reads in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (textThemeColor == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                textThemeColor.writeToParcel(dest, flags)
            }
            // underlined is tri-state: null writes 0, true writes 1, 1 and false writes 1, 0.
            if (underlined == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (underlined) 1 else 0)
            }
        }

    }

    /**
     * The JSON key backgroundImageUrl fills imageUrl. The three strings are parceled in
     * declaration order.
     */
    @JsonClass(generateAdapter = true)
    class CardProperty(
        @Json(name = "title") val title: String?,
        @Json(name = "body") val body: String?,
        @Json(name = "backgroundImageUrl") val imageUrl: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<CardProperty> {
            override fun createFromParcel(parcel: Parcel): CardProperty {
                return CardProperty(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CardProperty?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(body)
            dest.writeString(imageUrl)
        }
    }

    @JsonClass(generateAdapter = true)
    class ButtonProperty(
        @Json(name = "title") val title: String?,
        @Json(name = "actionType") val actionType: String?,
        @Json(name = "url") val url: String?
    ) : Parcelable {
        /**
         * Resolved the same way as in Properties: a null or unmatched actionType gives Dismiss.
         * Only the raw actionType string is parceled, so this value is recomputed after
         * unparceling.
         */
        private val actionTypeValue: ButtonActionType = ButtonActionType.fromValue(actionType.orEmpty())
        companion object CREATOR : Parcelable.Creator<ButtonProperty> {
            override fun createFromParcel(parcel: Parcel) =
                ButtonProperty(parcel.readString(), parcel.readString(), parcel.readString())


            override fun newArray(size: Int): Array<ButtonProperty?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(actionType)
            dest.writeString(url)
        }
    }

    /**
     * fromValue compares rawValue exactly and is case-sensitive, falling back to Natural. For
     * example, "Center" with a capital C yields Natural.
     */
    enum class Alignment(val rawValue: String) {
        Natural("natural"),
        Center("center");
        companion object {
            /**
             * values() builds a new array on each call, and the match is a linear scan.
             */
            fun fromValue(value: String) = values().firstOrNull {
                it.rawValue == value
            } ?: Natural
        }
    }

    /**
     * fromValue returns None for any string that matches no rawValue.
     */
    enum class ComponentType(val rawValue: String) {
        Text("text"),
        Image("image"),
        CheckmarkBulletText("checkmarkBulletText"),
        PrimaryButton("primaryButton"),
        FinePrintFooter("finePrintFooter"),
        InterstitialCard("interstitialCard"),
        None("");
        companion object {
            fun fromValue(value: String) = values().firstOrNull {
                it.rawValue == value
            } ?: None
        }
    }

    /**
     * fromValue falls back to Dismiss, so fromValue("open") returns Dismiss, just as "dismiss"
     * does.
     */
    enum class ButtonActionType(val rawValue: String) {
        ExternalLink("external_link"),
        Dismiss("dismiss"),
        CustomAction("custom_action");

        companion object {
            fun fromValue(value: String) = values().firstOrNull {
                it.rawValue == value
            } ?: Dismiss
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four required strings, then properties behind a presence int. type is not written
     * because the constructor recomputes it from typeString.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(name)
        dest.writeString(typeString)
        dest.writeString(subType)
        if (this.properties == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.properties.writeToParcel(dest, flags)
        }
    }

    /**
     * Used as Component.CREATOR. It reads fields in the order writeToParcel writes them.
     */
    class ComponentCreator : Parcelable.Creator<Component> {
        /**
         * The four !! reads rely on those strings being non-null. The constructor's non-null
         * parameter types guarantee that for any Component that was written.
         */
        override fun createFromParcel(parcel: Parcel): Component {
            return Component(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Component.Properties.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Component?> {
            return arrayOfNulls(size)
        }
    }
}
