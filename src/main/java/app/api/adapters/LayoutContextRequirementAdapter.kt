/*
 * Maps one layout-context requirement between JSON and GetLayoutContextQuery.Requirement. fromJson
 * reads fields in any order into nullable locals, and toJson writes all three back in list order.
 */
package app.api.adapters

import api.adapter.input.RequirementTypeAdapter
import app.data.adapters.stringAdapter
import app.model2.RequirementType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetLayoutContextQuery

/**
 * One requirement of a layout context: type is required, name and props may be null.
 */
object LayoutContextRequirementAdapter : Adapter<GetLayoutContextQuery.Requirement> {
    /**
     * Positions 0, 1 and 2 match the when branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("type", "name", "props")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLayoutContextQuery.Requirement {
        var type: RequirementType? = null
        var name: String? = null
        var props: String? = null
        // The loop ends at the first selectName result that is not 0, 1 or 2, and a repeated key
        // overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // RequirementTypeAdapter supplies the RequirementType, which must be present when
                // the object is built.
                0 -> type = RequirementTypeAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null props into null; only non-null values reach
                // stringAdapter.
                2 -> props = stringAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing type throws NullPointerException, while an absent name or props leaves that
        // field null.
        return GetLayoutContextQuery.Requirement(type = type!!, name = name, props = props)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLayoutContextQuery.Requirement) {
        writer.name("type")
        RequirementTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        // A null name or props is written as JSON null rather than left out.
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("props")
        stringAdapter.nullable().toJson(writer, customScalarAdapters, value.props)
    }
}
