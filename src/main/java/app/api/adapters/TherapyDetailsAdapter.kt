/*
 * Reads and writes the layout context object under the alias TherapyDetails. It holds an optional
 * constants string and two optional lists of nested objects, requirements and resources. Each list
 * goes through a chain of wrappers around LayoutContextRequirementAdapter or ContentNodeAdapter.
 * toJson builds the same chains, so both directions accept the same shapes. Every field is
 * nullable, so fromJson asserts nothing.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.stringAdapter
import com.evratia.android.api.GetLayoutContextQuery.Requirement as Component
import com.evratia.android.api.GetLayoutContextQuery.Resource as ContentNode
import com.evratia.android.api.GetLayoutContextQuery.Context as TherapyDetails

object TherapyDetailsAdapter : Adapter<TherapyDetails> {
    private val RESPONSE_NAMES = listOf("constants", "requirements", "resources")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TherapyDetails {
        var constants: String? = null
        var requirements: List<Component?>? = null
        var resources: List<ContentNode?>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> constants = stringAdapter.nullable().fromJson(reader, customScalarAdapters)
                // optional list whose entries may each be null
                1 -> requirements = ((LayoutContextRequirementAdapter.obj(false).nullable()).list()).nullable().fromJson(reader, customScalarAdapters)
                // This is the same chain as for requirements, with ContentNodeAdapter for each
                // element.
                2 -> resources = ((ContentNodeAdapter.obj(false).nullable()).list()).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return TherapyDetails(
            constants = constants,
            requirements = requirements,
            resources = resources
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TherapyDetails) {
        writer.name("constants")
        stringAdapter.nullable().toJson(writer, customScalarAdapters, value.constants)
        writer.name("requirements")
        ((LayoutContextRequirementAdapter.obj(false).nullable()).list()).nullable().toJson(writer, customScalarAdapters, value.requirements)
        writer.name("resources")
        ((ContentNodeAdapter.obj(false).nullable()).list()).nullable().toJson(writer, customScalarAdapters, value.resources)
    }
}
