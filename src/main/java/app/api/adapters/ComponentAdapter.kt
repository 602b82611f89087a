/*
 * Reads and writes one requirement entry of the therapy context response as a JSON object with the
 * keys type, name and props. fromJson collects the keys in any order into local slots and builds
 * the Requirement when the loop ends. toJson writes the same three keys back in a fixed order.
 * Neither method opens or closes the object itself.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.stringAdapter
import app.model2.RequirementType
import api.adapter.input.RequirementTypeAdapter
import com.evratia.android.api.GetTherapyContextQuery

object ComponentAdapter : Adapter<GetTherapyContextQuery.Requirement> {
    /**
     * Positions matter: indexes 0, 1 and 2 in the when below map to type, name and props, so
     * reordering this list without the branches puts values into the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("type", "name", "props")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTherapyContextQuery.Requirement {
        var res: RequirementType? = null
        var res0: String? = null
        var res1: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> res = RequirementTypeAdapter.fromJson(reader, customScalarAdapters)
                1 -> res0 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> res1 = stringAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // type is required, so if it never arrived, !! throws NullPointerException. name and props
        // stay null when they are absent or JSON null, and a repeated key keeps its last value.
        return GetTherapyContextQuery.Requirement(res!!, res0, res1)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTherapyContextQuery.Requirement) {
        writer.name("type")
        RequirementTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("props")
        stringAdapter.nullable().toJson(writer, customScalarAdapters, value.props)
    }

}
