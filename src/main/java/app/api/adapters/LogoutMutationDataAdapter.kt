/*
 * Reads and writes the data of the logout mutation. Its one required field, "logout", is delegated
 * to LoggedOutDataAdapter wrapped by obj(), which handles the braces of the nested object.
 */
package app.api.adapters

import com.evratia.android.api.LogoutMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LogoutMutationDataAdapter : Adapter<LogoutMutation.Data> {
    private val RESPONSE_NAMES = listOf("logout")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutMutation.Data {
        var logout: LogoutMutation.Logout? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> logout = LoggedOutDataAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the loop ends without "logout" being read, the !! throws NullPointerException rather
        // than returning Data with a missing result.
        return LogoutMutation.Data(logout!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoutMutation.Data) {
        writer.name("logout")
        LoggedOutDataAdapter.obj().toJson(writer, customScalarAdapters, value.logout)
    }
}
