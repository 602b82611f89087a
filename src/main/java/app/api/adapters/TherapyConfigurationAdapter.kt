/*
 * Serializes the variables of GetLayoutContextQuery into JSON and only writes. Three required
 * strings are always emitted, and configurationSubType is added only when it is set. Reading
 * throws IllegalStateException, so this adapter cannot parse a response.
 */
package app.api.adapters

import com.evratia.android.api.GetLayoutContextQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TherapyConfigurationAdapter : Adapter<GetLayoutContextQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLayoutContextQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLayoutContextQuery) {
        // therapyName, therapyVersion and configurationType go through the non-null StringAdapter
        // and are written unconditionally, in this order.
        writer.name("therapyName")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
        writer.name("therapyVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
        writer.name("configurationType")
        StringAdapter.toJson(writer, customScalarAdapters, value.configurationType)
        // It is copied into a local so the Optional.Present type check below can smart-cast it. Any other
        // case omits the key entirely.
        val configurationSubType = value.configurationSubType
        // Only a present optional value is written
        if (configurationSubType is Optional.Present) {
            writer.name("configurationSubType")
            // An Optional.Present holding null still writes the key, with JSON null as its value,
            // because present() hands the wrapped value to NullableStringAdapter.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, configurationSubType)
        }
    }
}
