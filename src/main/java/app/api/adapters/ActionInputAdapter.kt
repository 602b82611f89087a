/*
 * Serializes an UpdateActivityMutation's input for a request and does not read one back. toJson
 * writes only the "input" name and its value through TherapyLogInputAdapter wrapped in obj(), so
 * the caller must open and close the enclosing object.
 */
package app.api.adapters

import api.adapter.input.TherapyLogInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.UpdateActivityMutation

object ActionInputAdapter : Adapter<UpdateActivityMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateActivityMutation {
        // Calling fromJson always throws IllegalStateException from error().
        error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateActivityMutation) {
     
    writer.name("input")
    TherapyLogInputAdapter.obj().toJson(writer, customScalarAdapters,     value.input)
        
  }
}
