/*
 * Handles the data object of LoginMutation, reading and writing its single login key through
 * AuthPayloadAdapter wrapped in obj(false), so the nested object's braces are consumed there.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.LoginMutation

object LoginDataAdapter: Adapter<LoginMutation.Data> {
    private val RESPONSE_NAMES = listOf("login")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginMutation.Data {
        var _login: LoginMutation.Login? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _login = AuthPayloadAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // login is required: a data object without it makes !! throw, and with no nullable()
        // wrapper the value is read as a non-null object.
        return LoginMutation.Data(
            login = _login!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoginMutation.Data
    ) {
        writer.name("login")
        AuthPayloadAdapter.obj(false).toJson(writer, customScalarAdapters, value.login)
    }

}
