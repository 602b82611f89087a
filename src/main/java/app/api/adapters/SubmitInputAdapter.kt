package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2
import api.adapter.input.EmailSignUpInputAdapter
import com.evratia.android.api.GetUserLoginV2Query

/**
 * This adapter only writes the query's "input" variable. Reading always throws
 * IllegalStateException.
 */
object SubmitInputAdapter : b_2<GetUserLoginV2Query> {
    override fun a(reader: f_2, customScalarAdapters: j_2): GetUserLoginV2Query = throw IllegalStateException("Input type used in output position")

    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetUserLoginV2Query) {
        writer.z1("input")
        d_2.d(EmailSignUpInputAdapter, false, 1, null).b(writer, customScalarAdapters, value.input)
    }

}
