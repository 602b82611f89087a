/*
 * Reads and writes the user profile returned by the login query, which has six optional fields.
 * Strings use NullableStringAdapter, both timestamps use dateAdapter made nullable, and
 * assignedTherapies is a nullable list of ConfigModuleAdapter objects. A missing key leaves its
 * field null instead of throwing. toJson writes all six keys in RESPONSE_NAMES order.
 */
package app.api.adapters

import com.evratia.android.api.GetUserLoginV2Query.AssignedTherapy
import com.evratia.android.api.GetUserLoginV2Query.UserProfile
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.dateAdapter
import java.util.Date

object UserProfileAdapter : Adapter<UserProfile> {
    /**
     * The index order must match fromJson's branches: firstName is 0 and createdAt is 5.
     */
    private val RESPONSE_NAMES = listOf(
        "firstName",
        "lastName",
        "analyticsId",
        "assignedTherapies",
        "registeredAt",
        "createdAt",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserProfile {
        var firstName: String? = null
        var lastName: String? = null
        var analyticsId: String? = null
        var assignedTherapies: List<AssignedTherapy>? = null
        var registeredAt: Date? = null
        var createdAt: Date? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Only the list as a whole is wrapped in nullable(). Its elements are not, unlike
                // UserAdapter's assignedTherapies, so an entry has no null path.
                3 -> assignedTherapies = ((ConfigModuleAdapter.obj(false)).list()).nullable().fromJson(reader, customScalarAdapters)
                4 -> registeredAt = dateAdapter.nullable().fromJson(reader, customScalarAdapters)
                // createdAt and registeredAt share the wrapped dateAdapter.
                5 -> createdAt = dateAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each variable goes to the constructor as read, so an absent key and a JSON null both
        // arrive as null.
        return UserProfile(
            firstName = firstName,
            lastName = lastName,
            analyticsId = analyticsId,
            assignedTherapies = assignedTherapies,
            registeredAt = registeredAt,
            createdAt = createdAt,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserProfile) {
        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("analyticsId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
        // The same chain writes the list: a null list becomes JSON null and an empty list becomes
        // an empty array.
        writer.name("assignedTherapies")
        ((ConfigModuleAdapter.obj(false)).list()).nullable().toJson(writer, customScalarAdapters, value.assignedTherapies)
        writer.name("registeredAt")
        dateAdapter.nullable().toJson(writer, customScalarAdapters, value.registeredAt)
        writer.name("createdAt")
        dateAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt)
    }
}
