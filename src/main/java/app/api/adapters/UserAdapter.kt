/*
 * Converts the user profile inside UserInput between JSON and UserProfile. All eight fields are
 * optional, and no !! appears, so a missing key never throws. Strings use NullableStringAdapter,
 * registeredAt uses dateAdapter made nullable, and assignedTherapies is a nullable list of
 * nullable NameVersionAdapter2 objects. toJson writes all eight keys, using JSON null for absent
 * values.
 */
package app.api.adapters

import com.evratia.android.api.UserInput.AssignedTherapy2
import com.evratia.android.api.UserInput.UserProfile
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

object UserAdapter : Adapter<UserProfile> {
    /**
     * Each name's list position is its selector in fromJson's branches: email is 0 and
     * assignedTherapies is 7.
     */
    private val RESPONSE_NAMES = listOf("email",
        "firstName",
        "lastName",
        "preferredName",
        "preferredUsername",
        "registeredAt",
        "analyticsId",
        "assignedTherapies")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserProfile {
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var preferredName: String? = null
        var preferredUsername: String? = null
        var registeredAt: Date? = null
        var analyticsId: String? = null
        var assignedTherapies: List<AssignedTherapy2?>?  = null
        // selectName returns the index of the next listed key, and anything else ends the loop. A
        // key repeated later overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> preferredName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> preferredUsername = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // registeredAt goes through dateAdapter, wrapped by IntAdapter, and is
                // written back through the same chain.
                5 -> registeredAt = dateAdapter.nullable().fromJson(reader, customScalarAdapters)
                6 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The four-level wrapper around NameVersionAdapter matches the type
                // List<AssignedTherapy2?>?, where both the list and each entry may be null.
                7 -> assignedTherapies = ((NameVersionAdapter2.obj(false).nullable()).list()).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Each value reaches the constructor as read, so a JSON null and a missing key both give
        // null. For assignedTherapies, [null, {...}] gives a two-entry list whose first entry is
        // null, while a bare null gives a null list.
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

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserProfile) {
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
        writer.name("registeredAt")
        // dateAdapter.nullable() writes JSON null for a null registeredAt and otherwise uses
        // dateAdapter's own format.
        dateAdapter.nullable().toJson(writer, customScalarAdapters, value.registeredAt)
        writer.name("analyticsId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
        // This is the same wrapper chain used for reading. A null list writes null, and each null
        // entry inside a present list writes null at that array position.
        writer.name("assignedTherapies")
        ((NameVersionAdapter2.obj(false).nullable()).list()).nullable().toJson(writer, customScalarAdapters, value.assignedTherapies)
    }
}
