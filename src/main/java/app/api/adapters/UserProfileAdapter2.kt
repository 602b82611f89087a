package app.api.adapters

import app.data.adapters.ScalarAdapters
import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.LoginMutation
import java.util.Date

/**
 * Profile returned with login. All eight fields are optional, and none is asserted with !!, so a
 * profile missing every key still builds with all fields null.
 */
object UserProfileAdapter2 : Adapter<LoginMutation.UserProfile> {
    /**
     * The order of this list fixes the indices 0..7 matched in fromJson. Reordering it means
     * reordering the branches too.
     */
    private val RESPONSE_NAMES = listOf(
            "email",
            "firstName",
            "lastName",
            "preferredName",
            "preferredUsername",
            "registeredAt",
            "analyticsId",
            "assignedTherapies"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginMutation.UserProfile {
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var preferredName: String? = null
        var preferredUsername: String? = null
        var registeredAt: Date? = null
        var analyticsId: String? = null
        var assignedTherapies: List<LoginMutation.NameVersion?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> email = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> firstName = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> lastName = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> preferredName = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> preferredUsername = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                // registeredAt is parsed into a java.util.Date by ScalarAdapters.dateAdapter and
                // stays null when absent.
                5 -> registeredAt = Adapters.nullable(ScalarAdapters.dateAdapter).fromJson(reader, customScalarAdapters)
                6 -> analyticsId = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                // There are two levels of nullability. The list itself may be null, and each entry
                // may be null. A list like [a, null] keeps its null slot rather than dropping it,
                // so consumers must handle both cases.
                7 -> assignedTherapies = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(NameVersionAdapter)))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return LoginMutation.UserProfile(
                email = email,

                firstName = firstName,

                lastName = lastName,

                preferredName = preferredName,

                preferredUsername = preferredUsername,

                registeredAt = registeredAt,

                analyticsId = analyticsId,

                assignedTherapies = assignedTherapies
        )
    }

    /**
     * Writes all eight keys, nulls included, in RESPONSE_NAMES order. assignedTherapies uses the
     * same nested adapter chain as fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginMutation.UserProfile) {
        writer.name("email")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.email)

        writer.name("firstName")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

        writer.name("lastName")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

        writer.name("preferredName")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.preferredName)

        writer.name("preferredUsername")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.preferredUsername)

        writer.name("registeredAt")
        Adapters.nullable(ScalarAdapters.dateAdapter).toJson(writer, customScalarAdapters, value.registeredAt)

        writer.name("analyticsId")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)

        writer.name("assignedTherapies")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(NameVersionAdapter)))).toJson(writer, customScalarAdapters, value.assignedTherapies)
    }
}
