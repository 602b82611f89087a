package app.api.adapters

import com.evratia.android.api.LoginPatientMutation
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

/**
 * Response root of LoginPatientMutation. loginPatient is required.
 */
internal object LoginPatientMutationAdapter : b_2<LoginPatientMutation.LoginPatientData> {
    private val RESPONSE_NAMES = listOf("loginPatient")
    override fun a(
        reader: f_2,
        customScalarAdapters: j_2
    ): LoginPatientMutation.LoginPatientData {
        var loginPatient: LoginPatientMutation.LoginPatient? = null
        loop@ while (true) {
            when(reader.o1(RESPONSE_NAMES)) {
                0 -> loginPatient = d_2.d(
                    SuccessFieldAdapter, false
                ).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws NullPointerException when loginPatient is missing or null. Read and write both
        // wrap SuccessFieldAdapter with d_2.d(..., false), so keep the two calls identical.
        return LoginPatientMutation.LoginPatientData(
            loginPatient = loginPatient!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: j_2,
        value: LoginPatientMutation.LoginPatientData
    ) {
        writer.z1("loginPatient")
        d_2.d(
            SuccessFieldAdapter, false
        ).b(writer, customScalarAdapters, value.loginPatient)
    }
}
