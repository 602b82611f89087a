/*
 * Defines a GraphQL query, run through Apollo, that fetches a user's therapy profile for one
 * therapy name and version. Apollo gets the operation text and identifier from document() and
 * id(). It writes the two variables through serializeVariables and parses the response with the
 * adapter from adapter(). The parsed result nests Data, Query, GetUserTherapyProfileInfo and its
 * Component list in the same order as the fields in QUERY_DOCUMENT.
 */
package com.evratia.android.api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.model2.EldaRexStatus
import app.model2.TriggerType
import app.api.adapters.TherapyInputAdapter
import app.api.adapters.TherapyProfileQueryAdapter
import java.util.Date
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetUserTherapyProfileInfoQuery(
    val therapyName: String,
    val therapyVersion: String
  ) : com.apollographql.apollo3.api.Query<GetUserTherapyProfileInfoQuery.Data> {

  /**
   * Returns the fixed OPERATION_ID string, so every instance shares one identifier whatever its
   * variables.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter is handed the whole query object, and the variables it writes must match the two
    // declared in QUERY_DOCUMENT.
    TherapyInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = TherapyProfileQueryAdapter.obj()

  override fun name(): String = OPERATION_NAME

  /**
   * Marks the response root as a field named data of type Query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun toString(): String =
      "GetUserTherapyProfileInfoQuery(therapyName=$therapyName, therapyVersion=$therapyVersion)"

  /**
   * The extra query level mirrors the document, so results are read as
   * data.query.getUserTherapyProfileInfo.
   */
  data class Data(val query: Query) : com.apollographql.apollo3.api.Query.Data

  data class Query(val getUserTherapyProfileInfo: GetUserTherapyProfileInfo)

  /**
   * Every field except components is nullable and may arrive as null, while components itself is
   * never null but can be empty.
   */
  data class GetUserTherapyProfileInfo(
    val configuration: String?,
    val prescriptionStatus: EldaRexStatus?,
    val startDate: Date?,
    val expirationDate: Date?,
    val numberOfDaysToExpiration: Int?,
    val isTherapyCompleted: Boolean?,
    val components: List<Component>,
  )

  data class Component(
    val uid: String,
    val name: String,
    val type: TriggerType,
    val subType: String,
    val props: String
  )

  companion object {
    const val OPERATION_ID: String =
        "65430caa32d86297dfcef27be206ef08cadf0bf76f20e78c4bfcbe1e2ab876d3"

    /**
     * A getter, so the string is built again on each access; the escaped dollar signs keep GraphQL
     * variable markers out of Kotlin string templates.
     */
    val QUERY_DOCUMENT: String
      get() = (
        "query getUserTherapyProfileInfo(\$therapyName: String!, \$therapyVersion: String!)" +
            " { query { getUserTherapyProfileInfo(therapyName: \$therapyName," +
            " therapyVersion: \$therapyVersion) { configuration prescriptionStatus startDate" +
            " expirationDate numberOfDaysToExpiration isTherapyCompleted components { uid name type" +
            " subType props } } } }"
      )

    const val OPERATION_NAME: String = "getUserTherapyProfileInfo"
  }
}
