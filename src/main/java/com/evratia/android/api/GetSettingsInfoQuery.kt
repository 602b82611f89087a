package com.evratia.android.api

import app.api.adapters.QueryResponseAdapter2
import app.api.adapters.TherapyInputAdapter6
import app.model2.EldaRexStatus
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.v_2
import app.graphql.adapter.z_2
import x5.g_2
import java.util.Date

data class GetSettingsInfoQuery(
  val therapyName: String,
  val therapyVersion: String
) : z_2<GetSettingsInfoQuery.Data> {

  companion object {
    /**
     * c() repeats this literal, so both must change together.
     */
    const val OPERATION_ID = "c9aa4c9bf834ff09313a4749aff24a0b4f1e8a9feaac85b1a25376d04e34b930"
    const val OPERATION_NAME = "getSettingsInfo"
    /**
     * The response nests getSettingsInfo inside a query field, which is why Data holds Query
     * rather than GetSettingsInfo directly.
     */
    fun getQueryText(): String = "query getSettingsInfo(\$therapyName: String!, \$therapyVersion: String!) { query { getSettingsInfo(therapyName: \$therapyName, therapyVersion: \$therapyVersion) { configuration prescriptionStatus startDate expirationDate numberOfDaysToExpiration isTherapyCompleted } } }"
  }

  // Writes the operation variables.
  override fun a(writer: g_2, customScalarAdapters: j_2) {
    TherapyInputAdapter6.serialize(writer, customScalarAdapters, value = this)
  }

  // Adapter for the response data.
  override fun b(): b_2<Data> = d_2.d(QueryResponseAdapter2, false)

  // Operation id.
  override fun c(): String = "c9aa4c9bf834ff09313a4749aff24a0b4f1e8a9feaac85b1a25376d04e34b930"

  // Query document.
  override fun d(): String = getQueryText()

  /**
   * Must stay equal to OPERATION_NAME.
   */
  override fun name(): String = "getSettingsInfo"

  data class Data(
    val query: Query
  ) : v_2.a_2

  data class Query(
    val getSettingsInfo: GetSettingsInfo
  )

  /**
   * Every field is nullable, so callers must handle each one being absent.
   */
  data class GetSettingsInfo(
    val configuration: String?,
    val prescriptionStatus: EldaRexStatus?,
    val startDate: Date?,
    val expirationDate: Date?,
    val numberOfDaysToExpiration: Int?,
    val isTherapyCompleted: Boolean?
  )
}
