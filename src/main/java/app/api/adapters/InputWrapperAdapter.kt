/*
 * Serializes an UnlockActivityMutation's variables as one "input" field holding the object that
 * TherapyAssignmentInputAdapter writes; fromJson throws IllegalStateException on any call.
 */
package app.api.adapters

import api.adapter.input.TherapyAssignmentInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.UnlockActivityMutation

object InputWrapperAdapter : Adapter<UnlockActivityMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockActivityMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockActivityMutation) {
        writer.name("input")
        // obj(false) wraps the nested adapter so that it opens and closes its own JSON object
        // around the input fields, without buffering.
        TherapyAssignmentInputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
    }
}
