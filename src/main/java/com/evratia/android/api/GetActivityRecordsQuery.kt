package com.evratia.android.api

import app.api.adapters.ActivityRecordsQueryAdapter
import app.api.adapters.MutationInputAdapter
import app.model2.ActivityRecordStatus
import app.model2.ActivityType
import app.model2.GetActivityRecordsInput
import app.graphql.adapter.b_2
import app.graphql.adapter.d
import app.graphql.adapter.j_2
import app.graphql.adapter.v_2
import app.graphql.adapter.z_2
import x5.g_2
import java.util.Date

data class GetActivityRecordsQuery(
    val input: GetActivityRecordsInput
) : z_2<GetActivityRecordsQuery.Data> {
  // Writes the operation variables.
  override fun a(writer: g_2, customScalarAdapters: j_2) {
    MutationInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Adapter for the response data.
  override fun b(): b_2<Data> = ActivityRecordsQueryAdapter.d()

  // Operation id.
  override fun c(): String = OPERATION_ID

  // Operation document.
  override fun d(): String = document()

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_ID: String =
        "01e4b76fd5b1142533872e2c291e8e0f83e4de677f53b787e8b6dffb55a58b34"

    const val OPERATION_NAME: String = "getActivityRecords"

    /**
     * Declares one required variable, $input. The selection set names the same six fields as
     * GetActivityRecord, so a change to either needs the other.
     */
    fun document(): String =
        "query getActivityRecords(${'$'}input: GetActivityRecordsInput!) { getActivityRecords(input: ${'$'}input) { activityDate status payload key type subType } }"
  }
  /**
   * The list itself is nullable, so a null result stays distinct from an empty list.
   */
  data class Data(
    val getActivityRecords: List<GetActivityRecord>?
  ) : v_2.a_2

  /**
   * Only payload may be null here; every other field is always present.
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
