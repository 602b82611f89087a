package app.api.adapters

import com.evratia.android.api.UpsertDeviceIdentificationMutation
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2

/**
 * Used by UpsertDeviceIdentificationDataAdapter. There the object may be null, but here its token
 * may not.
 */
object RegistrationTokenDataAdapter : t5.b_2<UpsertDeviceIdentificationMutation.UpsertDeviceIdentification> {
    private val RESPONSE_NAMES = listOf("registrationToken")
    override fun a(reader: x5.f_2, customScalarAdapters: j_2): UpsertDeviceIdentificationMutation.UpsertDeviceIdentification {
        var registrationToken: String? = null
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> registrationToken = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // If "registrationToken" never arrived, !! throws NullPointerException, so a built object
        // always carries a token.
        return UpsertDeviceIdentificationMutation.UpsertDeviceIdentification(
        registrationToken =  registrationToken!!
        )
    }

    override fun b(writer: x5.g_2, customScalarAdapters: j_2, value: UpsertDeviceIdentificationMutation.UpsertDeviceIdentification) {
        writer.z1("registrationToken")
        d_2.a.b(writer, customScalarAdapters, value.registrationToken)
    }
}
