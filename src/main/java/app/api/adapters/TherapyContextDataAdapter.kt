package app.api.adapters

import com.evratia.android.api.GetTherapyContextQuery.Component
import com.evratia.android.api.GetTherapyContextQuery.ContentItemResponse
import com.evratia.android.api.GetTherapyContextQuery.GetTherapyContext
import com.evratia.android.api.GetTherapyContextQuery.NamedParams
import com.evratia.android.api.GetTherapyContextQuery.TitledComponent
import app.data.adapters.ScalarAdapters
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object TherapyContextDataAdapter : b_2<GetTherapyContext> {
    /**
     * Twelve names, with position 0 to 11 matching each branch of the when below. Add or reorder
     * entries only together with those branches.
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

    override fun a(reader: f_2, customScalarAdapters: j_2): GetTherapyContext {
        var name: String? = null
        var title: String? = null
        var description: String? = null
        var version: String? = null
        var constants: String? = null
        var therapyStructure: String? = null
        var requirements: List<Component?>? = null
        var assessments: List<ContentItemResponse?>? = null
        var resources: List<TitledComponent?>? = null
        var styles: List<NamedParams?>? = null
        var contentStates: List<String?>? = null
        var calveLin: String? = null

        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> name = d_2.i.a(reader, customScalarAdapters)
                1 -> title = d_2.i.a(reader, customScalarAdapters)
                2 -> description = d_2.i.a(reader, customScalarAdapters)
                3 -> version = d_2.i.a(reader, customScalarAdapters)
                // constants and calveLin use ScalarAdapters.StringAdapter, not d_2.i, and both
                // are required below.
                4 -> constants = ScalarAdapters.StringAdapter.a(reader, customScalarAdapters)
                5 -> therapyStructure = d_2.i.a(reader, customScalarAdapters)
                // Unlike the profile adapters, these lists have a single d_2.a wrapper with no
                // outer d_2.b, and each of the four lists is forced non-null below.
                6 -> requirements = d_2.a(d_2.d(ComponentAdapter, false)).a(reader, customScalarAdapters)
                7 -> assessments = d_2.a(d_2.d(ContentItemResponseAdapter, false)).a(reader, customScalarAdapters)
                8 -> resources = d_2.a(d_2.d(TitledComponentAdapter, false)).a(reader, customScalarAdapters)
                9 -> styles = d_2.a(d_2.d(NamedParamsAdapter, false)).a(reader, customScalarAdapters)
                // contentStates is a list of strings read element by element through
                // ScalarAdapters.StringAdapter.
                10 -> contentStates = d_2.a(ScalarAdapters.StringAdapter).a(reader, customScalarAdapters)
                11 -> calveLin = ScalarAdapters.StringAdapter.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // name, title, description, version and therapyStructure may be null. Each of the other
        // seven throws NullPointerException if its key is absent.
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
     * The write order and adapters mirror the read path, so a field changed in one place must
     * change in the other.
     */
    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetTherapyContext) {
        writer.z1("name")
        d_2.i.b(writer, customScalarAdapters, value.name)
        writer.z1("title")
        d_2.i.b(writer, customScalarAdapters, value.title)
        writer.z1("description")
        d_2.i.b(writer, customScalarAdapters, value.description)
        writer.z1("version")
        d_2.i.b(writer, customScalarAdapters, value.version)
        writer.z1("constants")
        ScalarAdapters.StringAdapter.b(writer, customScalarAdapters, value.constants)
        writer.z1("therapyStructure")
        d_2.i.b(writer, customScalarAdapters, value.therapyStructure)
        writer.z1("requirements")
        d_2.a(d_2.d(ComponentAdapter, false)).b(writer, customScalarAdapters, value.requirements)
        writer.z1("assessments")
        d_2.a(d_2.d(ContentItemResponseAdapter, false)).b(writer, customScalarAdapters, value.assessments)
        writer.z1("resources")
        d_2.a(d_2.d(TitledComponentAdapter, false)).b(writer, customScalarAdapters, value.resources)
        writer.z1("styles")
        d_2.a(d_2.d(NamedParamsAdapter, false)).b(writer, customScalarAdapters, value.styles)
        writer.z1("contentStates")
        d_2.a(ScalarAdapters.StringAdapter).b(writer, customScalarAdapters, value.contentStates)
        writer.z1("calveLin")
        ScalarAdapters.StringAdapter.b(writer, customScalarAdapters, value.calveLin)
    }

}
