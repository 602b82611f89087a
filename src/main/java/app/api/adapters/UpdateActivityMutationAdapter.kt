/*
 * Handles the data object of UpdateActivityMutation, whose single updateActivity key holds a
 * nested object read and written by TherapyLessonAdapter wrapped in obj(false), which takes care
 * of that object's braces.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.UpdateActivityMutation

object UpdateActivityMutationAdapter: Adapter<UpdateActivityMutation.UpdateActivityData> {
    private val RESPONSE_NAMES = listOf("updateActivity")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateActivityMutation.UpdateActivityData {
        var _updateActivity: UpdateActivityMutation.UpdatedActivity? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // The value from TherapyLessonAdapter is stored as an
                // UpdateActivityMutation.UpdatedActivity, the same type toJson hands back to it.
                0 -> _updateActivity = TherapyLessonAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // updateActivity is required; without it the !! throws.
        return UpdateActivityMutation.UpdateActivityData(
            updateActivity = _updateActivity!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateActivityMutation.UpdateActivityData
    ) {
        writer.name("updateActivity")
        TherapyLessonAdapter.obj(false).toJson(writer, customScalarAdapters, value.updateActivity)
    }

}
