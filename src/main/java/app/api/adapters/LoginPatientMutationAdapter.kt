/*
 * Reads and writes the Data payload of LoginPatientMutation, whose only field is loginPatient.
 * Both directions hand the nested value to SuccessFieldAdapter wrapped by obj(false), which
 * encloses it in its own JSON object. This adapter itself deals only with the single top-level
 * key.
 */
package app.api.adapters

import com.evratia.android.api.LoginPatientMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object LoginPatientMutationAdapter : Adapter<LoginPatientMutation.Data> {
    private val RESPONSE_NAMES = listOf("loginPatient")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoginPatientMutation.Data {
        var loginPatient: LoginPatientMutation.LoginPatient? = null
        loop@ while (true) {
            // Only index 0 is handled. When selectName finds no more listed keys it returns -1 and
            // the loop ends.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> loginPatient = SuccessFieldAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws NullPointerException when loginPatient is missing or null. Read and write both
        // wrap SuccessFieldAdapter with ....obj(false), so keep the two calls identical.
        return LoginPatientMutation.Data(
            loginPatient = loginPatient!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoginPatientMutation.Data
    ) {
        writer.name("loginPatient")
        SuccessFieldAdapter.obj(false).toJson(writer, customScalarAdapters, value.loginPatient)
    }
}
