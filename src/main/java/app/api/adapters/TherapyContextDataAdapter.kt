/*
 * Converts a therapy context object with twelve fields between JSON and GetTherapyContext. name,
 * title, description, version and therapyStructure are optional. The other seven fields must be
 * present, or fromJson throws. ComponentAdapter, ContentItemResponseAdapter,
 * TitledComponentAdapter and NamedParamsAdapter each parse the elements of one list, wrapped in
 * obj(false) and list() so that a JSON array of objects becomes a Kotlin List. toJson writes the
 * same twelve keys in RESPONSE_NAMES order.
 */
package app.api.adapters

import com.evratia.android.api.GetTherapyContextQuery.Requirement
import com.evratia.android.api.GetTherapyContextQuery.Assessment
import com.evratia.android.api.GetTherapyContextQuery.GetTherapyContext
import com.evratia.android.api.GetTherapyContextQuery.Style
import com.evratia.android.api.GetTherapyContextQuery.Resource
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.stringAdapter

object TherapyContextDataAdapter : Adapter<GetTherapyContext> {
    /**
     * Positions 0 to 11 are the selector values in the when branches. A new key must get a
     * matching branch, or values shift into the wrong variables.
     */
    private val RESPONSE_NAMES = listOf(
        "name",
        "title",
        "description",
        "version",
        "constants",
        "therapyStructure",
        "requirements",
        "assessments",
        "resources",
        "styles",
        "contentStates",
        "calveLin"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTherapyContext {
        var name: String? = null
        var title: String? = null
        var description: String? = null
        var version: String? = null
        var constants: String? = null
        var therapyStructure: String? = null
        var requirements: List<Requirement>? = null
        var assessments: List<Assessment>? = null
        var resources: List<Resource>? = null
        var styles: List<Style>? = null
        var contentStates: List<String>? = null
        var calveLin: String? = null

        // selectName returns the index of the next listed key, and any other value breaks out.
        // Keys that never arrived leave their variables null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> version = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // constants and calveLin use stringAdapter, not NullableStringAdapter, and both
                // are required below.
                4 -> constants = stringAdapter.fromJson(reader, customScalarAdapters)
                5 -> therapyStructure = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the profile adapters, these lists have a single StringAdapter wrapper with no
                // outer IntAdapter, and each of the four lists is forced non-null below.
                6 -> requirements = ComponentAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                // assessments, resources and styles follow the same pattern as requirements:
                // list() reads a JSON array and hands each element to obj(false), which opens the
                // element object for the named adapter. Neither level is wrapped in nullable().
                7 -> assessments = ContentItemResponseAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                8 -> resources = TitledComponentAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                9 -> styles = NamedParamsAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                // contentStates is a list of strings read element by element through
                // stringAdapter.
                10 -> contentStates = stringAdapter.list().fromJson(reader, customScalarAdapters)
                11 -> calveLin = stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Required fields are checked only here, where each !! throws NullPointerException if its
        // key never arrived. For example, a response lacking styles fails even though every other
        // field parsed. The optional strings pass through as null.
        return GetTherapyContext(
            name = name,
            title = title,
            description = description,
            version = version,
            constants = constants!!,
            therapyStructure = therapyStructure,
            requirements = requirements!!,
            assessments = assessments!!,
            resources = resources!!,
            styles = styles!!,
            contentStates = contentStates!!,
            calveLin = calveLin!!,
        )
    }

    /**
     * Each field is written with the same adapter fromJson reads it with. A null optional string
     * is written as JSON null, and no key is ever omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTherapyContext) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("version")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name("constants")
        stringAdapter.toJson(writer, customScalarAdapters, value.constants)
        writer.name("therapyStructure")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.therapyStructure)
        writer.name("requirements")
        // Each list is written as a JSON array with every element in its own object, so an empty
        // list writes an empty array.
        ComponentAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.requirements)
        writer.name("assessments")
        ContentItemResponseAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.assessments)
        writer.name("resources")
        TitledComponentAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.resources)
        writer.name("styles")
        NamedParamsAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.styles)
        writer.name("contentStates")
        // contentStates writes each string through stringAdapter inside one JSON array.
        stringAdapter.list().toJson(writer, customScalarAdapters, value.contentStates)
        writer.name("calveLin")
        stringAdapter.toJson(writer, customScalarAdapters, value.calveLin)
    }

}
