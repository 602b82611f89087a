/*
 * Reads and writes the data of a fill-prescription-by-access-code response. It holds a single
 * field whose object is handed to FillResultAdapter. fromJson leaves the field null when it is
 * absent or JSON null, so the data can hold no inner result. toJson writes only the name and
 * value, so the enclosing JSON object must already be open.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.AccessCodeInput

object FillPrescriptionAdapter : Adapter<AccessCodeInput.FillPrescriptionData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            AccessCodeInput.FillPrescriptionData {
        var fillPrescriptionByAccessCode: AccessCodeInput.FillPrescriptionResult? = null

        while (true) {
            // selectName gives the position of the next matched name in RESPONSE_NAMES, so 0 means
            // fillPrescriptionByAccessCode; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested JSON object around FillResultAdapter, and
                // nullable() turns a JSON null into a Kotlin null instead of parsing it.
                0 -> fillPrescriptionByAccessCode =
                    FillResultAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AccessCodeInput.FillPrescriptionData(
            fillPrescriptionByAccessCode = fillPrescriptionByAccessCode
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AccessCodeInput.FillPrescriptionData
    ) {
        writer.name("fillPrescriptionByAccessCode")
        FillResultAdapter.obj().nullable()
            .toJson(
                writer,
                customScalarAdapters,
                value.fillPrescriptionByAccessCode
            )
    }

    /**
     * The position of each name must match the branch numbers in fromJson.
     */
    private val RESPONSE_NAMES = listOf("fillPrescriptionByAccessCode")
}
