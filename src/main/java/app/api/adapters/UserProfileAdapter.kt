package app.api.adapters

import com.evratia.android.api.GetUserLoginV2Query.ConfigModule
import com.evratia.android.api.GetUserLoginV2Query.UserProfile
import app.data.adapters.ScalarAdapters
import java.util.Date
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object UserProfileAdapter : b_2<UserProfile> {
    /**
     * The index order for the when below runs from firstName at 0 to createdAt at 5.
     */
    private val RESPONSE_NAMES = listOf(
        "firstName",
        "lastName",
        "analyticsId",
        "assignedTherapies",
        "registeredAt",
        "createdAt",
    )

    override fun a(reader: f_2, customScalarAdapters: j_2): UserProfile {
        var firstName: String? = null
        var lastName: String? = null
        var analyticsId: String? = null
        var assignedTherapies: List<ConfigModule?>? = null
        var registeredAt: Date? = null
        var createdAt: Date? = null

        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> firstName = d_2.i.a(reader, customScalarAdapters)
                1 -> lastName = d_2.i.a(reader, customScalarAdapters)
                2 -> analyticsId = d_2.i.a(reader, customScalarAdapters)
                // This uses the same four-level wrapping as UserAdapter's assignedTherapies, but
                // around ConfigModuleAdapter, so both the list and its entries may be null.
                3 -> assignedTherapies = d_2.b(d_2.a(d_2.b(d_2.d(ConfigModuleAdapter, false)))).a(reader, customScalarAdapters)
                4 -> registeredAt = d_2.b(ScalarAdapters.dateAdapter).a(reader, customScalarAdapters)
                // createdAt and registeredAt share the wrapped ScalarAdapters.dateAdapter.
                5 -> createdAt = d_2.b(ScalarAdapters.dateAdapter).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Nothing is forced with !!. Missing keys leave their properties null, and an empty object
        // gives an all-null profile.
        return UserProfile(
            firstName = firstName,
            lastName = lastName,
            analyticsId = analyticsId,
            assignedTherapies = assignedTherapies,
            registeredAt = registeredAt,
            createdAt = createdAt,
        )
    }

    /**
     * Write uses the same wrappers as read, including the nullable date and list chains.
     */
    override fun b(writer: g_2, customScalarAdapters: j_2, value: UserProfile) {
        writer.z1("firstName")
        d_2.i.b(writer, customScalarAdapters, value.firstName)
        writer.z1("lastName")
        d_2.i.b(writer, customScalarAdapters, value.lastName)
        writer.z1("analyticsId")
        d_2.i.b(writer, customScalarAdapters, value.analyticsId)
        writer.z1("assignedTherapies")
        d_2.b(d_2.a(d_2.b(d_2.d(ConfigModuleAdapter, false)))).b(writer, customScalarAdapters, value.assignedTherapies)
        writer.z1("registeredAt")
        d_2.b(ScalarAdapters.dateAdapter).b(writer, customScalarAdapters, value.registeredAt)
        writer.z1("createdAt")
        d_2.b(ScalarAdapters.dateAdapter).b(writer, customScalarAdapters, value.createdAt)
    }
}
