/*
 * Reads and writes ComponentResponse as JSON, where uid, name and subType are required, props is
 * optional, and type and triggerType feed constructor parameters that have defaults. fromJson
 * gathers values into locals and tracks in a bit mask which defaulted parameters appeared. After
 * the object closes, it calls either the primary constructor or the defaults constructor, which
 * fills in whatever was absent. toJson writes both type and triggerType alongside the other
 * fields.
 */
package com.evratia.android.apiservice.model.response

import app.therapy.model.TriggerType
import com.evratia.android.core.json.DataToString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComponentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ComponentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "name", "type", "triggerType",
        "subType", "props")

    /**
     * One String adapter serves uid, name and subType; each read through it rejects JSON null
     * explicitly.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "uid")

    private val rawTriggerTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "rawTriggerType")

    private val triggerTypeAdapter: JsonAdapter<TriggerType> = moshi.adapter(TriggerType::class.java,
        emptySet(), "triggerType")

    private val propsAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        setOf(DataToString()), "props")

    // Synthetic defaults constructor, looked up once and reused
    @Volatile
    private var constructorRef: Constructor<ComponentResponse>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ComponentResponse").append(')') }

    override fun fromJson(reader: JsonReader): ComponentResponse {
        var uid: String? = null
        var name: String? = null
        var rawTriggerType: String? = null
        var triggerType: TriggerType? = null
        var subType: String? = null
        var props: String? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid",
                    reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)

                2 -> {
                    rawTriggerType = rawTriggerTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    // A JSON null for triggerType throws instead of falling back to the default
                    // derived from type.
                    triggerType = triggerTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("triggerType",
                        "triggerType", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> subType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subType", "subType",
                    reader)

                5 -> props = propsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Both defaulted parameters were present, so no defaults are needed
        if (mask0 == -13) {
            return ComponentResponse(
                uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                rawTriggerType = rawTriggerType,
                triggerType = triggerType as TriggerType,
                subType = subType ?: throw Util.missingProperty("subType", "subType", reader),
                props = props
            )
        }
        // The lookup takes the six parameter types followed by the int mask and the default
        // constructor marker. If two threads race here, each does the lookup and the last one
        // stored is kept.
        val localConstructor: Constructor<ComponentResponse> = this.constructorRef
            ?: ComponentResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, TriggerType::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Set bits tell the constructor which arguments to replace with defaults. For example,
        // with only type present, mask0 is -5 and bit 3 stays set, so the null triggerType passed
        // here becomes TriggerType.fromRaw of the raw type.
        return localConstructor.newInstance(
            uid ?: throw Util.missingProperty("uid", "uid", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            rawTriggerType,
            triggerType,
            subType ?: throw Util.missingProperty("subType", "subType", reader),
            props,
            mask0,
            null
        )
    }

    /**
     * rawTriggerType and triggerType are written under separate keys. A null rawTriggerType or
     * props keeps its key only if the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value_: ComponentResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        rawTriggerTypeAdapter.toJson(writer, value_.rawTriggerType)
        writer.name("triggerType")
        triggerTypeAdapter.toJson(writer, value_.triggerType)
        writer.name("subType")
        stringAdapter.toJson(writer, value_.subType)
        writer.name("props")
        propsAdapter.toJson(writer, value_.props)
        writer.endObject()
    }
}
