/*
 * Defines a GraphQL mutation, run through Apollo, that creates or updates an activity record from
 * one UpsertActivityRecordInput. Apollo sends the text from document() under id() and writes the
 * input through serializeVariables. It parses the reply with adapter() into Data, which holds the
 * activity's entry counts and the stored record. Field names in Data and its nested types must
 * match the selection in QUERY_DOCUMENT so that the adapter can map them.
 */
package com.evratia.android.api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.model2.ActivityRecordStatus
import app.model2.ActivityType
import app.model2.UpsertActivityRecordInput
import app.api.adapters.UpsertActivityRecordMutationVariablesAdapter
import app.api.adapters.UpsertActivityRecordMutationAdapter
import java.util.Date
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class UpsertActivityRecordMutation(val input: UpsertActivityRecordInput) :
    com.apollographql.apollo3.api.Mutation<UpsertActivityRecordMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole mutation object is passed, so the adapter reads input from it.
    UpsertActivityRecordMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpsertActivityRecordMutationAdapter.obj()

  override fun name(): String = OPERATION_NAME

  /**
   * The response root is a field named data of type Mutation, unlike the Query root used by read
   * operations.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun toString(): String = "UpsertActivityRecordMutation(input=$input)"

  /**
   * Non-null, so a reply without upsertActivityRecord cannot be represented by this type.
   */
  data class Data(
    val upsertActivityRecord: UpsertActivityRecord
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class UpsertActivityRecord(
    val activity: Activity,
    val record: Record,
  )

  /**
   * Both counts come back from the same call, so one upsert returns updated progress, such as 3 of
   * 5 entries completed, without a second request.
   */
  data class Activity(
    val numberOfEntries: Int,
    val numberOfEntriesCompleted: Int
  )

  /**
   * Only payload is nullable, so a record may have no payload while every other field must be
   * present.
   */
  data class Record(
    val activityDate: Date,
    val status: ActivityRecordStatus,
    val payload: String?,
    val key: String,
    val type: ActivityType,
    val subType: String
  )

  companion object {
    const val OPERATION_ID: String =
        "263a3fdc666f7f31861673944bade1fe33a5272de2b59a4c73b6936b045ead3e"

    /**
     * Selects activity before record, which is the same shape as UpsertActivityRecord.
     */
    val QUERY_DOCUMENT: String
      get() = (
              "mutation upsertActivityRecord(\$input: UpsertActivityRecordInput!)" +
                      " { upsertActivityRecord(input: \$input) {" +
                      " activity { numberOfEntries numberOfEntriesCompleted } record { activityDate status payload key type subType } } }"
              )

    const val OPERATION_NAME: String = "upsertActivityRecord"
  }
}
