/*
 * Converts the inner fill-prescription result, one nullable success flag, between JSON and its
 * model. FillPrescriptionAdapter reaches it through obj().nullable(), which handles the
 * surrounding braces and a null object.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.AccessCodeInput

object FillResultAdapter : Adapter<AccessCodeInput.FillPrescriptionResult> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            AccessCodeInput.FillPrescriptionResult {
        var success: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableBooleanAdapter accepts JSON null, so success stays null both when the
                // value is null and when the field never appears; nothing checks it afterwards.
                0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AccessCodeInput.FillPrescriptionResult(
            success = success
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AccessCodeInput.FillPrescriptionResult
    ) {
        writer.name("success")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    /**
     * Index 0 here must stay in step with the single branch in fromJson.
     */
    private val RESPONSE_NAMES = listOf("success")
}
