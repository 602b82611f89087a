package app.api.adapters

import com.evratia.android.api.ApiOperation
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import api.adapter.input.UserOutputInputAdapter
import x5.f_2
import x5.g_2

internal object KeyValueInputAdapter : b_2<ApiOperation> {
    /**
     * Always throws IllegalStateException. Reading is not supported.
     */
    override fun a(reader: f_2, customScalarAdapters: j_2): ApiOperation {
        error("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: ApiOperation) {
        // Only value.input is written, through UserOutputInputAdapter.
        writer.z1("input")
        d_2.d(UserOutputInputAdapter, false).b(writer, customScalarAdapters, value.input)
    }
}
