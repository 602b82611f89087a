/*
 * Maps the logout result object, whose one Boolean field is "loggedOut", to LogoutMutation.Logout
 * and writes it back the same way.
 */
package app.api.adapters

import com.evratia.android.api.LogoutMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoggedOutDataAdapter : Adapter<LogoutMutation.Logout> {
    private val RESPONSE_NAMES = listOf("loggedOut")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutMutation.Logout {
        // Null until "loggedOut" is read. The field is required, so the !! in the constructor call
        // throws NullPointerException when it is missing.
        var loggedOut: Boolean? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> loggedOut = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LogoutMutation.Logout(
        loggedOut =  loggedOut!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoutMutation.Logout) {
        // Writes one name and value; the surrounding braces come from the obj() wrapper that
        // LogoutMutationDataAdapter puts around this adapter.
        writer.name("loggedOut")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.loggedOut)
    }
}
