/*
 * Serializes a LogoutInput, imported here under the alias UsernameInput, into the fields of a JSON
 * object the caller has already begun.
 */
package api.adapter.input

import app.model2.LogoutInput as UsernameInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Write-only: fromJson() always throws, and toJson() always writes the single username field.
 */
object UsernameInputAdapter : Adapter<UsernameInput> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UsernameInput {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UsernameInput,
    ) {
      writer.name("username")
      // StringAdapter accepts only a non-null String, so this field is never sent as JSON null.
      StringAdapter.toJson(writer, customScalarAdapters, value.username)
    }
  }
