/*
 * Describes the getActivityRecords GraphQL query as an Apollo Query. MutationInputAdapter writes
 * its single GetActivityRecordsInput, and ActivityRecordsQueryAdapter reads the response. The
 * companion supplies the fixed id, name and document text. The nested Data and GetActivityRecord
 * classes mirror the fields selected in that text, so a change to one needs a matching change to
 * the other.
 */
package com.evratia.android.api

import app.api.adapters.ActivityRecordsQueryAdapter
import app.api.adapters.MutationInputAdapter
import app.model2.ActivityRecordStatus
import app.model2.ActivityType
import app.model2.GetActivityRecordsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetActivityRecordsQuery(
    val input: GetActivityRecordsInput
) : com.apollographql.apollo3.api.Query<GetActivityRecordsQuery.Data> {
  // Writes the operation variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole query object to MutationInputAdapter.toJson, not just input.
    MutationInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Adapter for the response data.
  override fun adapter(): Adapter<Data> = ActivityRecordsQueryAdapter.obj()

  // Operation id.
  override fun id(): String = OPERATION_ID

  // Operation document.
  override fun document(): String = Companion.document()

  override fun name(): String = OPERATION_NAME

  /**
   * Builds a new root field named data of type Query on every call.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  companion object {
    const val OPERATION_ID: String =
        "01e4b76fd5b1142533872e2c291e8e0f83e4de677f53b787e8b6dffb55a58b34"

    const val OPERATION_NAME: String = "getActivityRecords"

    // The ${'$'} template emits a literal dollar sign, so the text declares the variable $input as
    // a non-null GetActivityRecordsInput.
    fun document(): String =
        "query getActivityRecords(${'$'}input: GetActivityRecordsInput!) { getActivityRecords(input: ${'$'}input) { activityDate status payload key type subType } }"
  }
  /**
   * The list is nullable, so callers must handle null as well as an empty list.
   */
  data class Data(
    val getActivityRecords: List<GetActivityRecord>?
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * Holds one list entry. Its fields follow the order of the selection in the document, and only
   * payload may be null.
   */
  data class GetActivityRecord(
    val activityDate: Date,
    val status: ActivityRecordStatus,
    val payload: String?,
    val key: String,
    val type: ActivityType,
    val subType: String
  ) 

}
