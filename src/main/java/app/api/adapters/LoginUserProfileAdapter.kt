/*
 * Reads and writes LoginMutation.UserProfile, the profile that AuthPayloadAdapter reads inside a
 * login result. Every field is optional. Strings go through NullableStringAdapter, registeredAt
 * goes through the shared dateAdapter, and assignedTherapies is a nullable list of objects read by
 * NameVersionAdapter. fromJson gathers whatever keys appear, in any order, and toJson writes all
 * eight back in list order.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.dateAdapter
import com.evratia.android.api.LoginMutation
import java.util.Date

object LoginUserProfileAdapter : Adapter<LoginMutation.UserProfile> {
    /**
     * The indices 0 to 7 in the fromJson when match these positions, so inserting a name means
     * shifting every later branch.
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
        // All locals start null and none is checked with !!, so an empty JSON object yields a
        // profile with every field null.
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var preferredName: String? = null
        var preferredUsername: String? = null
        var registeredAt: Date? = null
        var analyticsId: String? = null
        var assignedTherapies: List<LoginMutation.AssignedTherapy>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> preferredName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> preferredUsername = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // registeredAt is parsed into a java.util.Date by dateAdapter and
                // stays null when absent.
                5 -> registeredAt = dateAdapter.nullable().fromJson(reader, customScalarAdapters)
                6 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() sits outside list(), so the whole list may be JSON null. Its elements
                // are read with NameVersionAdapter.obj(), which has no nullable() of its own.
                7 -> assignedTherapies = ((NameVersionAdapter.obj()).list()).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A key that is read more than once keeps the value read last, because each branch simply
        // reassigns its local.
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
     * Null fields are written as explicit JSON null, so the output always carries all eight keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginMutation.UserProfile) {
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)

        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

        writer.name("preferredName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.preferredName)

        writer.name("preferredUsername")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.preferredUsername)

        // The same dateAdapter that fromJson uses turns the Date back into its JSON form.
        writer.name("registeredAt")
        dateAdapter.nullable().toJson(writer, customScalarAdapters, value.registeredAt)

        writer.name("analyticsId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)

        // The list adapter is built with the same nesting as in fromJson, with nullable() outside
        // list().
        writer.name("assignedTherapies")
        ((NameVersionAdapter.obj()).list()).nullable().toJson(writer, customScalarAdapters, value.assignedTherapies)
    }
}
