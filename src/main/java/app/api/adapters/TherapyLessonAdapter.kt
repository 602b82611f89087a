/*
 * Converts the UpdatedActivity returned by the update-activity mutation between JSON and Kotlin.
 * fromJson walks the object's keys, decodes each one by its position in RESPONSE_NAMES into a
 * nullable local, then builds the activity. sessionContext is delegated to ActivityIndexAdapter
 * wrapped in obj(). toJson writes the ten keys back in the same order, each with the adapter
 * fromJson used for it.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.data.adapters.stringAdapter
import app.model2.ActivityType
import api.adapter.input.TypeEnumAdapter
import com.evratia.android.api.UpdateActivityMutation.SessionContext
import com.evratia.android.api.UpdateActivityMutation.UpdatedActivity
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Graphql
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal object TherapyLessonAdapter : Adapter<UpdatedActivity> {
  /**
   * The when branches match these indices, so "sessionContext" must stay at 8 and "isLocked" at 9
   * unless the branches move with them.
   */
  private val RESPONSE_NAMES = listOf(
    "id",
    "title",
    "type",
    "subType",
    "payload",
    "numberOfEntriesAssigned",
    "numberOfEntries",
    "numberOfEntriesCompleted",
    "sessionContext",
    "isLocked"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatedActivity {
    var _id: Int? = null
    var _title: String? = null
    var _type: ActivityType? = null
    var _subType: String? = null
    var _payload: String? = null
    var _numberOfEntriesAssigned: Int? = null
    var _numberOfEntries: Int? = null
    var _numberOfEntriesCompleted: Int? = null
    var _sessionContext: SessionContext? = null
    var _isLocked: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        // type becomes an ActivityType through TypeEnumAdapter, and toJson writes it back with the
        // same adapter.
        2 -> _type = TypeEnumAdapter.fromJson(reader, customScalarAdapters)
        3 -> _subType = StringAdapter.fromJson(reader, customScalarAdapters)
        // payload is the only optional field. stringAdapter wrapped in nullable() turns a JSON
        // null into null instead of passing it to stringAdapter.
        4 -> _payload = stringAdapter.nullable().fromJson(reader, customScalarAdapters)
        // The three entry counts use the non-null IntAdapter, and each is asserted with !! when
        // the activity is built.
        5 -> _numberOfEntriesAssigned = IntAdapter.fromJson(reader, customScalarAdapters)
        6 -> _numberOfEntries = IntAdapter.fromJson(reader, customScalarAdapters)
        7 -> _numberOfEntriesCompleted = IntAdapter.fromJson(reader, customScalarAdapters)
        // obj() opens and closes the sessionContext object around ActivityIndexAdapter's own field
        // loop.
        8 -> _sessionContext = ActivityIndexAdapter.obj().fromJson(reader, customScalarAdapters)
        9 -> _isLocked = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field except payload must have been read, or the matching !! throws
    // NullPointerException and no UpdatedActivity is returned.
    return UpdatedActivity(
      id = _id!!,
      title = _title!!,
      type = _type!!,
      subType = _subType!!,
      payload = _payload,
      numberOfEntriesAssigned = _numberOfEntriesAssigned!!,
      numberOfEntries = _numberOfEntries!!,
      numberOfEntriesCompleted = _numberOfEntriesCompleted!!,
      sessionContext = _sessionContext!!,
      isLocked = _isLocked!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdatedActivity,
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("type")
    TypeEnumAdapter.toJson(writer, customScalarAdapters, value.type)

    writer.name("subType")
    StringAdapter.toJson(writer, customScalarAdapters, value.subType)

    writer.name("payload")
    // nullable() on the write side emits JSON null when payload is null.
    stringAdapter.nullable().toJson(writer, customScalarAdapters, value.payload)

    writer.name("numberOfEntriesAssigned")
    IntAdapter.toJson(writer, customScalarAdapters, value.numberOfEntriesAssigned)

    writer.name("numberOfEntries")
    IntAdapter.toJson(writer, customScalarAdapters, value.numberOfEntries)

    writer.name("numberOfEntriesCompleted")
    IntAdapter.toJson(writer, customScalarAdapters, value.numberOfEntriesCompleted)

    writer.name("sessionContext")
    ActivityIndexAdapter.obj().toJson(writer, customScalarAdapters, value.sessionContext)

    writer.name("isLocked")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isLocked())
  }
}
