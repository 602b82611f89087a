package app.api.adapters

import api.adapter.input.TypeInputAdapter
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import com.evratia.android.api.DataRequestApi
import x5.f_2
import x5.g_2

/**
 * Write-only: serializes the DataRequestApi input under a single "input" key.
 */
object InputAdapter : b_2<DataRequestApi> {
    override fun a(reader: f_2, customScalarAdapters: j_2): DataRequestApi {
        // Reading is not supported and always throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: DataRequestApi) {
        writer.z1("input")
        d_2.d(TypeInputAdapter, false).b(writer, customScalarAdapters, value.input)
    }
}
