package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.LoginMutation

/**
 * Root data of the login mutation. login is required.
 */
object LoginDataAdapter: Adapter<LoginMutation.LoginData> {
    private val RESPONSE_NAMES = listOf("login")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginMutation.LoginData {
        var _login: LoginMutation.Login? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // AuthPayloadAdapter reads the object inside obj(false). JSON null is rejected
                // here, and an absent key fails at the !! below.
                0 -> _login = AuthPayloadAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoginMutation.LoginData(
            login = _login!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoginMutation.LoginData
    ) {
        writer.name("login")
        AuthPayloadAdapter.obj(false).toJson(writer, customScalarAdapters, value.login)
    }

}
