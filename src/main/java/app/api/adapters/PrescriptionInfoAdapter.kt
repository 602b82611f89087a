/*
 * Reads and writes GetProgressSummaryQuery.GetProgressSummary: a prescription's status, expiry
 * date and days left, together with lists of session summaries and components. The status and the
 * scalar fields are optional. The two lists are required, and their elements are handed one by one
 * to SessionSummaryAdapter and ComponentAdapter2. fromJson takes keys in any order, and toJson
 * writes the five keys in list order.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.dateAdapter
import api.adapter.input.EldaRexStatusAdapter
import app.model2.EldaRexStatus
import com.evratia.android.api.GetProgressSummaryQuery
import java.util.Date

object PrescriptionInfoAdapter : Adapter<GetProgressSummaryQuery.GetProgressSummary> {
    /**
     * The order of this list sets the when indices: 0 is status, 1 is date, 2 is days, 3 is
     * sessions and 4 is components.
     */
    private val RESPONSE_NAMES = listOf(
            "prescriptionStatus",
            "expirationDate",
            "numberOfDaysToExpiration",
            "sessionSummaries",
            "components"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProgressSummaryQuery.GetProgressSummary {
        var prescriptionStatus: EldaRexStatus? = null
        var expirationDate: Date? = null
        var numberOfDaysToExpiration: Int? = null
        var sessionSummaries: List<GetProgressSummaryQuery.SessionSummary>? = null
        var components: List<GetProgressSummaryQuery.Component>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // prescriptionStatus is an EldaRexStatus decoded by EldaRexStatusAdapter. toJson uses
                // the same adapter.
                0 -> prescriptionStatus = EldaRexStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
                // expirationDate is parsed into a java.util.Date by dateAdapter.
                // numberOfDaysToExpiration is read separately and is not derived from it here.
                1 -> expirationDate = dateAdapter.nullable().fromJson(reader, customScalarAdapters)
                // NullableIntAdapter lets a JSON null leave numberOfDaysToExpiration null, the
                // same as an absent key.
                2 -> numberOfDaysToExpiration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // list() is applied here without nullable(), unlike assignedTherapies in
                // LoginUserProfileAdapter, so sessionSummaries and components are expected as
                // arrays.
                3 -> sessionSummaries = SessionSummaryAdapter.obj().list().fromJson(reader, customScalarAdapters)
                4 -> components = ComponentAdapter2.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only the two lists are checked with !!, and an absent list throws NullPointerException.
        // The input {"sessionSummaries": [], "components": []} on its own yields a summary with
        // empty lists and a null status, date and day count.
        return GetProgressSummaryQuery.GetProgressSummary(

                prescriptionStatus = prescriptionStatus,

                expirationDate = expirationDate,

                numberOfDaysToExpiration = numberOfDaysToExpiration,

                sessionSummaries = sessionSummaries!!,

                components = components!!
        )
    }

    /**
     * Null optional fields are written as JSON null, and the two lists are always written as
     * arrays, which may be empty.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProgressSummaryQuery.GetProgressSummary) {
        writer.name("prescriptionStatus")
        EldaRexStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.prescriptionStatus)

        writer.name("expirationDate")
        dateAdapter.nullable().toJson(writer, customScalarAdapters, value.expirationDate)

        writer.name("numberOfDaysToExpiration")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfDaysToExpiration)

        writer.name("sessionSummaries")
        SessionSummaryAdapter.obj().list().toJson(writer, customScalarAdapters, value.sessionSummaries)

        writer.name("components")
        ComponentAdapter2.obj().list().toJson(writer, customScalarAdapters, value.components)
    }
}
