/*
 * Converts MenuItemProps to and from JSON with Moshi. fromJson matches each name against options
 * and hands the value to a delegate adapter built once in the constructor. It records in mask
 * which defaulted parameters were seen, then builds the object through the primary constructor or
 * through Kotlin's synthetic defaults constructor, cached in constructorRef. Unknown names are
 * skipped, and a repeated name keeps its last value. toJson writes all nine names in a fixed
 * order.
 */
package com.evratia.android.api.model.profile.props

import com.evratia.android.api.model.events.analytics.AnalyticsProps
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MenuItemPropsJsonAdapter(moshi: Moshi) : JsonAdapter<MenuItemProps>() {
    /**
     * selectName returns the position of the matched name in this list, and the when branches in
     * fromJson depend on these positions, so reordering requires changing both; -1 means no match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "analytics",
        "separatorAbove",
        "separatorBelow",
        "title",
        "prerequisites",
        "targetContentName",
        "targetMenu",
        "targetURLKey",
        "targetComponent"
    )

    /**
     * Delegates are looked up from the Moshi instance once, when this adapter is built, and reused
     * on every call.
     */
    private val nullableAnalyticsPropsAdapter: JsonAdapter<AnalyticsProps?> = moshi.adapter(
        AnalyticsProps::class.java, emptySet(), "analyticsProps"
    )
    /**
     * Shared by separatorAbove and separatorBelow, and requested for the primitive boolean type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "separatorAbove"
    )
    /**
     * Reused for title, targetContentName and targetUrlKey.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "prerequisites"
    )
    private val nullableTargetMenuPropsAdapter: JsonAdapter<TargetMenuProps?> = moshi.adapter(
        TargetMenuProps::class.java, emptySet(), "targetMenu"
    )
    private val nullableTargetComponentPropsAdapter: JsonAdapter<TargetComponentProps?> = moshi.adapter(
        TargetComponentProps::class.java, emptySet(), "targetComponent"
    )

    @Volatile
    private var constructorRef: Constructor<MenuItemProps>? = null
    override fun fromJson(reader: JsonReader): MenuItemProps {
        var analyticsProps: AnalyticsProps? = null
        // These start as false, but the synthetic constructor ignores the passed value for any
        // parameter whose mask bit is still set, so the class default applies.
        var separatorAbove: Boolean? = false
        var separatorBelow: Boolean? = false
        var title: String? = null
        var prerequisites: List<String>? = null
        var targetContentName: String? = null
        var targetMenu: TargetMenuProps? = null
        var targetUrlKey: String? = null
        var targetComponent: TargetComponentProps? = null

        // All bits set means every defaulted parameter starts as "use the default". Bit value 2
        // stands for separatorAbove and bit value 4 for separatorBelow, matching their parameter
        // positions 1 and 2.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> analyticsProps =
                    nullableAnalyticsPropsAdapter.fromJson(reader)
                1 -> {
                    separatorAbove =
                        booleanAdapter.fromJson(reader)
                    // A null result is rejected with unexpectedNull instead of falling back to the
                    // default.
                    if (separatorAbove == null) {
                        throw Util.unexpectedNull("separatorAbove", "separatorAbove", reader)
                    }
                    // Clears the separatorAbove bit: -1 and ~2 gives -3.
                    mask = mask and 2.inv()
                }
                2 -> {
                    separatorBelow =
                        booleanAdapter.fromJson(reader)
                    if (separatorBelow == null) {
                        throw Util.unexpectedNull("separatorBelow", "separatorBelow", reader)
                    }
                    // Clears the separatorBelow bit: from -3 this gives -7, or -5 if
                    // separatorAbove never appeared.
                    mask = mask and 4.inv()
                }
                3 -> title =
                    nullableStringAdapter.fromJson(reader)
                4 -> prerequisites =
                    nullableListOfStringAdapter.fromJson(reader)
                5 -> targetContentName =
                    nullableStringAdapter.fromJson(reader)
                6 -> targetMenu =
                    nullableTargetMenuPropsAdapter.fromJson(reader)
                7 -> targetUrlKey =
                    nullableStringAdapter.fromJson(reader)
                8 -> targetComponent =
                    nullableTargetComponentPropsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: input with only separatorAbove leaves mask at -3, so the else branch runs and
        // separatorBelow takes its false default from the class; the !! assertions below are
        // reached only when both were read.
        return if (mask == -7) {
            // Both defaulted parameters were present, so the primary constructor can be used
            MenuItemProps(
                analyticsProps = analyticsProps,
                separatorAbove = separatorAbove!!,
                separatorBelow = separatorBelow!!,
                title = title,
                prerequisites = prerequisites,
                targetContentName = targetContentName,
                targetMenu = targetMenu,
                targetUrlKey = targetUrlKey,
                targetComponent = targetComponent
            )
        } else {
            // The signature lists the nine declared parameter types, then the Int mask and the
            // DEFAULT_CONSTRUCTOR_MARKER type. If it stops matching MenuItemProps's parameters,
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<MenuItemProps> = this.constructorRef ?: MenuItemProps::class.java.getDeclaredConstructor(
                AnalyticsProps::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
                String::class.java, TargetMenuProps::class.java, String::class.java,
                TargetComponentProps::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )

            this.constructorRef = localConstructor
             // The new instance is the value of the else branch, and so the method's result; the
             // final null fills the marker slot.
             localConstructor.newInstance(
                analyticsProps,
                separatorAbove,
                separatorBelow,
                title,
                prerequisites,
                targetContentName,
                targetMenu,
                targetUrlKey,
                targetComponent,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MenuItemProps?) {
        if (value == null) {
            // A null object can only be written by wrapping this adapter with nullSafe(), so the
            // value?. calls below never see null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Every name is written even when its value is null; whether such pairs reach the output
        // depends on the writer's serializeNulls setting.
        writer.name("analytics")
        this.nullableAnalyticsPropsAdapter.toJson(writer, value?.analyticsProps)

        writer.name("separatorAbove")
        this.booleanAdapter.toJson(writer, value?.separatorAbove)

        writer.name("separatorBelow")
        this.booleanAdapter.toJson(writer, value?.separatorBelow)

        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value?.title)

        writer.name("prerequisites")
        this.nullableListOfStringAdapter.toJson(writer, value?.prerequisites)

        writer.name("targetContentName")
        this.nullableStringAdapter.toJson(writer, value?.targetContentName)

        writer.name("targetMenu")
        this.nullableTargetMenuPropsAdapter.toJson(writer, value?.targetMenu)

        writer.name("targetURLKey")
        this.nullableStringAdapter.toJson(writer, value?.targetUrlKey)

        writer.name("targetComponent")
        this.nullableTargetComponentPropsAdapter.toJson(writer, value?.targetComponent)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 13
        // for the class name and 1 for the closing parenthesis.
        return StringBuilder(35)
            .append("GeneratedJsonAdapter(")
            .append("MenuItemProps")
            .append(')')
            .toString()
    }
}
