package app.api.adapters

import com.evratia.android.api.UpsertDeviceIdentificationMutation
import api.adapter.input.RegistrationTokenInputAdapter
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2

object UpsertDeviceIdentificationVariablesAdapter : t5.b_2<UpsertDeviceIdentificationMutation> {
    /**
     * This adapter is write-only: a() always throws IllegalStateException.
     */
    override fun a(reader: x5.f_2, customScalarAdapters: j_2): UpsertDeviceIdentificationMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: x5.g_2, customScalarAdapters: j_2, value: UpsertDeviceIdentificationMutation) {
        // "input" is the only name b() writes. Its value goes through
        // RegistrationTokenInputAdapter.
        writer.z1("input")
        d_2.d(RegistrationTokenInputAdapter, false, 1, null).b(writer, customScalarAdapters, value.input)
    }
}
