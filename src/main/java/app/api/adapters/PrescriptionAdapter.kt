/*
 * Maps the GetSettingsInfo object, whose six fields are all nullable. fromJson collects whichever
 * fields appear, in any order, and builds the result without non-null assertions, so an empty
 * object yields a value with every field null. toJson writes all six back in the order of
 * RESPONSE_NAMES. Dates go through dateAdapter and the status through EldaRexStatusAdapter, each
 * wrapped in nullable() in both directions.
 */
package app.api.adapters

import api.adapter.input.EldaRexStatusAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.dateAdapter
import app.data.adapters.stringAdapter
import app.model2.EldaRexStatus
import com.evratia.android.api.GetSettingsInfoQuery.GetSettingsInfo
import java.util.Date

object PrescriptionAdapter : Adapter<GetSettingsInfo> {
    /**
     * Each name's position is its branch number in fromJson. For example,
     * "numberOfDaysToExpiration" sits at index 4 and is read with NullableIntAdapter.
     */
    private val RESPONSE_NAMES = listOf(
        "configuration",
        "prescriptionStatus",
        "startDate",
        "expirationDate",
        "numberOfDaysToExpiration",
        "isTherapyCompleted"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSettingsInfo {
        var configuration: String? = null
        var prescriptionStatus: EldaRexStatus? = null
        var startDate: Date? = null
        var expirationDate: Date? = null
        var numberOfDaysToExpiration: Int? = null
        var isTherapyCompleted: Boolean? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> configuration = stringAdapter.nullable().fromJson(reader, customScalarAdapters)
                // prescriptionStatus is an EldaRexStatus, but it goes through EldaRexStatusAdapter on
                // both read and write. Keep the two sides on the same adapter.
                1 -> prescriptionStatus =
                    EldaRexStatusAdapter.nullable().fromJson(reader, customScalarAdapters)

                // A JSON null is consumed by the nullable() wrapper and never reaches dateAdapter.
                // Only non-null values are passed on to it.
                2 -> startDate = dateAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> expirationDate = dateAdapter.nullable().fromJson(reader, customScalarAdapters)
                4 -> numberOfDaysToExpiration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                5 -> isTherapyCompleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Nothing is asserted here, so a missing key and an explicit null both end up as null in
        // the result.
        return GetSettingsInfo(
            configuration = configuration,
            prescriptionStatus = prescriptionStatus,
            startDate = startDate,
            expirationDate = expirationDate,
            numberOfDaysToExpiration = numberOfDaysToExpiration,
            isTherapyCompleted = isTherapyCompleted
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSettingsInfo) {
        writer.name("configuration")
        stringAdapter.nullable().toJson(writer, customScalarAdapters, value.configuration)
        writer.name("prescriptionStatus")
        EldaRexStatusAdapter.nullable()
            .toJson(writer, customScalarAdapters, value.prescriptionStatus)
        writer.name("startDate")
        dateAdapter.nullable().toJson(writer, customScalarAdapters, value.startDate)
        writer.name("expirationDate")
        dateAdapter.nullable().toJson(writer, customScalarAdapters, value.expirationDate)
        writer.name("numberOfDaysToExpiration")
        // Absent values are written as explicit nulls, so an object read as {} is written back
        // with all six keys set to null.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfDaysToExpiration)
        writer.name("isTherapyCompleted")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTherapyCompleted)
    }
}
