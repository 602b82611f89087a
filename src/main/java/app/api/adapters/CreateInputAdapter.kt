package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2
import api.adapter.input.ContentStateInputAdapter
import com.evratia.android.api.CreateContentStateInput

/**
 * This adapter only writes the mutation's "input" variable. Using it to read always throws
 * IllegalStateException.
 */
object CreateInputAdapter : b_2<CreateContentStateInput> {
    override fun a(reader: f_2, customScalarAdapters: j_2): CreateContentStateInput = throw IllegalStateException("Input type used in output position")

    override fun b(writer: g_2, customScalarAdapters: j_2, value: CreateContentStateInput) {
        writer.z1("input")
        d_2.d(ContentStateInputAdapter, false, 1, null).b(writer, customScalarAdapters, value.input)
    }

}
