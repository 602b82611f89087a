package app.api.adapters

import api.adapter.input.ChannelEnumAdapter
import app.data.adapters.ScalarAdapters
import app.model2.EldaRexStatus
import com.evratia.android.api.GetSettingsInfoQuery.GetSettingsInfo
import java.util.Date

/**
 * Every GetSettingsInfo field is nullable, so a response missing any of them still builds. Callers
 * must handle null dates, counts and flags.
 */
object PrescriptionAdapter : t5.b_2<GetSettingsInfo> {
    private val RESPONSE_NAMES = listOf(
        "configuration",
        "prescriptionStatus",
        "startDate",
        "expirationDate",
        "numberOfDaysToExpiration",
        "isTherapyCompleted"
    )

    override fun a(reader: x5.f_2, customScalarAdapters: t5.j_2): GetSettingsInfo {
        var configuration: String? = null
        var prescriptionStatus: EldaRexStatus? = null
        var startDate: Date? = null
        var expirationDate: Date? = null
        var numberOfDaysToExpiration: Int? = null
        var isTherapyCompleted: Boolean? = null

        loop@ while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> configuration = t5.d_2.b(ScalarAdapters.stringAdapter).a(reader, customScalarAdapters)
                // prescriptionStatus is an EldaRexStatus, but it goes through ChannelEnumAdapter on
                // both read and write. Keep the two sides on the same adapter.
                1 -> prescriptionStatus =
                    t5.d_2.b(ChannelEnumAdapter).a(reader, customScalarAdapters)

                2 -> startDate = t5.d_2.b(ScalarAdapters.dateAdapter).a(reader, customScalarAdapters)
                3 -> expirationDate = t5.d_2.b(ScalarAdapters.dateAdapter).a(reader, customScalarAdapters)
                // numberOfDaysToExpiration is taken as the response gives it and is not computed
                // from startDate or expirationDate here.
                4 -> numberOfDaysToExpiration = t5.d_2.k.a(reader, customScalarAdapters)
                5 -> isTherapyCompleted = t5.d_2.l.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetSettingsInfo(
            configuration = configuration,
            prescriptionStatus = prescriptionStatus,
            startDate = startDate,
            expirationDate = expirationDate,
            numberOfDaysToExpiration = numberOfDaysToExpiration,
            isTherapyCompleted = isTherapyCompleted
        )
    }

    override fun b(writer: x5.g_2, customScalarAdapters: t5.j_2, value: GetSettingsInfo) {
        writer.z1("configuration")
        t5.d_2.b(ScalarAdapters.stringAdapter).b(writer, customScalarAdapters, value.configuration)
        writer.z1("prescriptionStatus")
        t5.d_2.b(ChannelEnumAdapter)
            .b(writer, customScalarAdapters, value.prescriptionStatus)
        writer.z1("startDate")
        t5.d_2.b(ScalarAdapters.dateAdapter).b(writer, customScalarAdapters, value.startDate)
        writer.z1("expirationDate")
        t5.d_2.b(ScalarAdapters.dateAdapter).b(writer, customScalarAdapters, value.expirationDate)
        writer.z1("numberOfDaysToExpiration")
        t5.d_2.k.b(writer, customScalarAdapters, value.numberOfDaysToExpiration)
        writer.z1("isTherapyCompleted")
        t5.d_2.l.b(writer, customScalarAdapters, value.isTherapyCompleted)
    }
}
