/*
 * Converts a completion message in the therapy-day-info response between JSON and
 * CompletionMessage, a pair of required strings. fromJson fills title and body by name, whatever
 * their order in the input, and toJson writes title, then body.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetTherapyDayInfoQuery.CompletionMessage

object TitleBodyAdapter : Adapter<CompletionMessage> {
    private val RESPONSE_NAMES = listOf("title", "body")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompletionMessage {
        var _title: String? = null
        var _body: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _body = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A message missing either title or body throws NullPointerException at the !!, so an
        // empty object is rejected.
        return CompletionMessage(
            title = _title!!,
            body = _body!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompletionMessage) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("body")
        StringAdapter.toJson(writer, customScalarAdapters, value.body)
    }
}
