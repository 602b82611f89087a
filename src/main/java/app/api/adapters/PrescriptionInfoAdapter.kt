package app.api.adapters

import app.data.adapters.ScalarAdapters
import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import api.adapter.input.ChannelEnumAdapter
import app.model2.EldaRexStatus
import com.evratia.android.api.GetProgressSummaryQuery
import java.util.Date

/**
 * Progress summary. The status, expiration date and day count are optional, and the two lists are
 * required.
 */
object PrescriptionInfoAdapter : Adapter<GetProgressSummaryQuery.PrescriptionSummary> {
    /**
     * The order here fixes the indices 0..4 used in fromJson.
     */
    private val RESPONSE_NAMES = listOf(
            "prescriptionStatus",
            "expirationDate",
            "numberOfDaysToExpiration",
            "sessionSummaries",
            "components"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProgressSummaryQuery.PrescriptionSummary {
        var prescriptionStatus: EldaRexStatus? = null
        var expirationDate: Date? = null
        var numberOfDaysToExpiration: Int? = null
        var sessionSummaries: List<GetProgressSummaryQuery.SessionSummary>? = null
        var components: List<GetProgressSummaryQuery.Component>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // prescriptionStatus is an EldaRexStatus decoded by ChannelEnumAdapter. toJson uses
                // the same adapter.
                0 -> prescriptionStatus = Adapters.nullable(ChannelEnumAdapter).fromJson(reader, customScalarAdapters)
                // expirationDate is parsed into a java.util.Date by ScalarAdapters.dateAdapter.
                // numberOfDaysToExpiration is read separately and is not derived from it here.
                1 -> expirationDate = Adapters.nullable(ScalarAdapters.dateAdapter).fromJson(reader, customScalarAdapters)
                2 -> numberOfDaysToExpiration = Adapters.nullableIntAdapter.fromJson(reader, customScalarAdapters)
                // The lists are not wrapped in nullable. An absent key leaves the variable null,
                // and !! at construction throws. An empty list is accepted.
                3 -> sessionSummaries = Adapters.list(Adapters.obj(ProgramStepAdapter2)).fromJson(reader, customScalarAdapters)
                4 -> components = Adapters.list(Adapters.obj(ComponentAdapter2)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only a missing sessionSummaries or components fails. The three optional fields may all
        // be null.
        return GetProgressSummaryQuery.PrescriptionSummary(

                prescriptionStatus = prescriptionStatus,

                expirationDate = expirationDate,

                numberOfDaysToExpiration = numberOfDaysToExpiration,

                sessionSummaries = sessionSummaries!!,

                components = components!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProgressSummaryQuery.PrescriptionSummary) {
        writer.name("prescriptionStatus")
        Adapters.nullable(ChannelEnumAdapter).toJson(writer, customScalarAdapters, value.prescriptionStatus)

        writer.name("expirationDate")
        Adapters.nullable(ScalarAdapters.dateAdapter).toJson(writer, customScalarAdapters, value.expirationDate)

        writer.name("numberOfDaysToExpiration")
        Adapters.nullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfDaysToExpiration)

        writer.name("sessionSummaries")
        Adapters.list(Adapters.obj(ProgramStepAdapter2)).toJson(writer, customScalarAdapters, value.sessionSummaries)

        writer.name("components")
        Adapters.list(Adapters.obj(ComponentAdapter2)).toJson(writer, customScalarAdapters, value.components)
    }
}
