package app.api.adapters

import com.evratia.android.api.UpsertDeviceIdentificationMutation
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2

object UpsertDeviceIdentificationDataAdapter : t5.b_2<UpsertDeviceIdentificationMutation.Data> {
    private val RESPONSE_NAMES = listOf("upsertDeviceIdentification")
    override fun a(reader: x5.f_2, customScalarAdapters: j_2): UpsertDeviceIdentificationMutation.Data {
        var upsertDeviceIdentification: UpsertDeviceIdentificationMutation.UpsertDeviceIdentification? = null
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // This chain has an extra d_2.b wrapper and must stay identical to the one in b(),
                // so reading and writing agree.
                0 -> upsertDeviceIdentification = d_2.b(d_2.d(RegistrationTokenDataAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here, so a response lacking "upsertDeviceIdentification" yields Data with
        // a null field instead of throwing.
        return UpsertDeviceIdentificationMutation.Data(upsertDeviceIdentification)
    }

    override fun b(writer: x5.g_2, customScalarAdapters: j_2, value: UpsertDeviceIdentificationMutation.Data) {
        writer.z1("upsertDeviceIdentification")
        d_2.b(d_2.d(RegistrationTokenDataAdapter, false, 1, null)).b(writer, customScalarAdapters, value.upsertDeviceIdentification)
    }
}
