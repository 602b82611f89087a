package app.api.adapters

import com.evratia.android.api.UserInput.NameVersion
import com.evratia.android.api.UserInput.UserProfile
import app.data.adapters.ScalarAdapters
import java.util.Date
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object UserAdapter : b_2<UserProfile> {
    /**
     * Positions 0 to 7 in this list are the when indices below, so inserting a name shifts every
     * later field.
     */
    private val RESPONSE_NAMES = listOf("email",
        "firstName",
        "lastName",
        "preferredName",
        "preferredUsername",
        "registeredAt",
        "analyticsId",
        "assignedTherapies")


    override fun a(reader: f_2, customScalarAdapters: j_2): UserProfile {
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var preferredName: String? = null
        var preferredUsername: String? = null
        var registeredAt: Date? = null
        var analyticsId: String? = null
        var assignedTherapies: List<NameVersion?>?  = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> email = d_2.i.a(reader, customScalarAdapters)
                1 -> firstName = d_2.i.a(reader, customScalarAdapters)
                2 -> lastName = d_2.i.a(reader, customScalarAdapters)
                3 -> preferredName = d_2.i.a(reader, customScalarAdapters)
                4 -> preferredUsername = d_2.i.a(reader, customScalarAdapters)
                // registeredAt goes through ScalarAdapters.dateAdapter, wrapped by d_2.b, and is
                // written back through the same chain.
                5 -> registeredAt = d_2.b(ScalarAdapters.dateAdapter).a(reader, customScalarAdapters)
                6 -> analyticsId = d_2.i.a(reader, customScalarAdapters)
                // The four-level wrapper around NameVersionAdapter matches the type
                // List<NameVersion?>?, where both the list and each entry may be null.
                7 -> assignedTherapies = d_2.b(d_2.a(d_2.b(d_2.d(NameVersionAdapter, false)))).a(reader, customScalarAdapters)

                else -> break
            }
        }

        // No field is forced with !!. An object with none of these keys yields a UserProfile whose
        // properties are all null.
        return UserProfile(
            email = email,
            firstName = firstName,
            lastName = lastName,
            preferredName = preferredName,
            preferredUsername = preferredUsername,
            registeredAt = registeredAt,
            analyticsId = analyticsId,
            assignedTherapies = assignedTherapies,
        )
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: UserProfile) {
        writer.z1("email")
        d_2.i.b(writer, customScalarAdapters, value.email)
        writer.z1("firstName")
        d_2.i.b(writer, customScalarAdapters, value.firstName)
        writer.z1("lastName")
        d_2.i.b(writer, customScalarAdapters, value.lastName)
        writer.z1("preferredName")
        d_2.i.b(writer, customScalarAdapters, value.preferredName)
        writer.z1("preferredUsername")
        d_2.i.b(writer, customScalarAdapters, value.preferredUsername)
        writer.z1("registeredAt")
        d_2.b(ScalarAdapters.dateAdapter).b(writer, customScalarAdapters, value.registeredAt)
        writer.z1("analyticsId")
        d_2.i.b(writer, customScalarAdapters, value.analyticsId)
        writer.z1("assignedTherapies")
        // This wrapper chain must stay identical to the one used when reading, or written data
        // won't read back.
        d_2.b(d_2.a(d_2.b(d_2.d(NameVersionAdapter, false)))).b(writer, customScalarAdapters, value.assignedTherapies)
    }
}
