/*
 * Describes the updateActivity GraphQL mutation for the Apollo Kotlin runtime. It holds one
 * UpdateActivityInput, passes variable writing to ActionInputAdapter and response parsing to
 * UpdateActivityMutationAdapter, and takes its operation text and id from its companion object.
 * The response arrives as UpdateActivityData wrapping a single UpdatedActivity, whose nested
 * SessionContext carries a name and an index. Each holder is immutable and compares and hashes
 * over all of its fields, and the selection in getDocument() names exactly the fields
 * UpdatedActivity stores.
 */
package com.evratia.android.api

import app.api.adapters.ActionInputAdapter
import app.api.adapters.UpdateActivityMutationAdapter
import app.model2.ActivityType
import app.model2.UpdateActivityInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class UpdateActivityMutation(input:UpdateActivityInput) : com.apollographql.apollo3.api.Mutation<UpdateActivityMutation.UpdateActivityData> {
  val input:UpdateActivityInput
  init {
    this.input = input
  }

  fun input(): UpdateActivityInput = input

  /**
   * Hands the whole mutation object to ActionInputAdapter, which writes the request variables into
   * the given JsonWriter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = ActionInputAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Wraps UpdateActivityMutationAdapter as an object adapter with buffering off; it builds the
   * UpdateActivityData from the response.
   */
  override fun adapter(): Adapter<UpdateActivityData> = UpdateActivityMutationAdapter.obj(false)

  override fun id(): String = OPERATION_ID

  override fun document(): String = getDocument()

  /**
   * Two mutations are equal exactly when their inputs are equal; the result data plays no part.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateActivityMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  /**
   * Returns a literal that holds the same text as OPERATION_NAME, so a rename must touch both.
   */
  override fun name(): String = "updateActivity"

  /**
   * Only the root "data" field of type Mutation is built here; the selected fields live in the
   * document text and the adapter.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun toString(): String = "UpdateActivityMutation(input=$input)"

  class UpdateActivityData(updateActivity:UpdatedActivity) : com.apollographql.apollo3.api.Mutation.Data {
    val updateActivity:UpdatedActivity

    init {
      this.updateActivity = updateActivity
    }

    fun updateActivity(): UpdatedActivity = updateActivity

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateActivityData) return false
      if (updateActivity != other.updateActivity) return false
      return true
    }

    override fun hashCode(): Int {
      var result = updateActivity.hashCode()
      return result
    }

    override fun toString(): String = "Data(updateActivity=$updateActivity)"
  }

  /**
   * Every field except payload is non-null, so the adapter must supply all of them.
   */
  class UpdatedActivity(id: kotlin.Int, title: kotlin.String,
      type:ActivityType, subType: kotlin.String, payload: kotlin.String?,
      numberOfEntriesAssigned: kotlin.Int, numberOfEntries: kotlin.Int,
      numberOfEntriesCompleted: kotlin.Int, sessionContext:SessionContext,
      isLocked: kotlin.Boolean) {
    val id: kotlin.Int

    val title: kotlin.String

    val type:ActivityType

    val subType: kotlin.String

    val payload: kotlin.String?

    val numberOfEntriesAssigned: kotlin.Int

    val numberOfEntries: kotlin.Int

    val numberOfEntriesCompleted: kotlin.Int

    val sessionContext:SessionContext

    /**
     * The property is private, but isLocked() exposes it, and equals, hashCode and toString all
     * include it.
     */
    private val isLocked: kotlin.Boolean

    init {
      this.id = id
      this.title = title
      this.type = type
      this.subType = subType
      this.payload = payload
      this.numberOfEntriesAssigned = numberOfEntriesAssigned
      this.numberOfEntries = numberOfEntries
      this.numberOfEntriesCompleted = numberOfEntriesCompleted
      this.sessionContext = sessionContext
      this.isLocked = isLocked
    }

    fun id(): kotlin.Int = id

    fun title(): kotlin.String = title

    fun type(): ActivityType = type

    fun subType(): kotlin.String = subType

    fun payload(): kotlin.String? = payload

    fun numberOfEntriesAssigned(): kotlin.Int = numberOfEntriesAssigned

    fun numberOfEntries(): kotlin.Int = numberOfEntries

    fun numberOfEntriesCompleted(): kotlin.Int = numberOfEntriesCompleted

    fun sessionContext(): SessionContext = sessionContext

    fun isLocked(): kotlin.Boolean = isLocked

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdatedActivity) return false
      if (id != other.id) return false
      if (title != other.title) return false
      if (type != other.type) return false
      if (subType != other.subType) return false
      if (payload != other.payload) return false
      if (numberOfEntriesAssigned != other.numberOfEntriesAssigned) return false
      if (numberOfEntries != other.numberOfEntries) return false
      if (numberOfEntriesCompleted != other.numberOfEntriesCompleted) return false
      if (sessionContext != other.sessionContext) return false
      if (isLocked != other.isLocked) return false
      return true
    }

    override fun hashCode(): Int {
      // Each step multiplies by 31 in Int arithmetic, which wraps silently on overflow; that is
      // harmless for a hash. An Int's hashCode is its own value, so id 5 starts the result at 5.
      var result = id.hashCode()
      result = 31 * result + title.hashCode()
      result = 31 * result + type.hashCode()
      result = 31 * result + subType.hashCode()
      // A null payload adds 0, the same as for any other null in Kotlin.
      result = 31 * result + payload.hashCode()
      result = 31 * result + Integer.hashCode(numberOfEntriesAssigned)
      result = 31 * result + Integer.hashCode(numberOfEntries)
      result = 31 * result + Integer.hashCode(numberOfEntriesCompleted)
      result = 31 * result + sessionContext.hashCode()
      // the flag contributes 1 or 0, not Boolean.hashCode()
      result = 31 * result + (if (isLocked) 1 else 0)
      return result
    }

    override fun toString(): String = "UpdateActivity(id=$id, title=$title, type=$type, subType=$subType, payload=$payload, numberOfEntriesAssigned=$numberOfEntriesAssigned, numberOfEntries=$numberOfEntries, numberOfEntriesCompleted=$numberOfEntriesCompleted, sessionContext=$sessionContext, isLocked=$isLocked)"
  }

  class SessionContext(name: kotlin.String, index: kotlin.Int) {
    val name: kotlin.String

    val index: kotlin.Int

    init {
      this.name = name
      this.index = index
    }

    fun name(): kotlin.String = name

    fun index(): kotlin.Int = index

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SessionContext) return false
      if (name != other.name) return false
      if (index != other.index) return false
      return true
    }

    /**
     * Worked example: name "a" (97) and index 2 give 31 * 97 + 2 = 3009.
     */
    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + Integer.hashCode(index)
      return result
    }

    override fun toString(): String = "SessionContext(name=$name, index=$index)"
  }

  companion object {
    /**
     * id() returns this value, and it is kept alongside the document text below.
     */
    const val OPERATION_ID: String = "0fcc337c9d0c6d5422f0c89eb29d9560e40702b8fa35fc48738a6b27c6e5d8b1"

    /**
     * Holds the same text as the literal returned by name().
     */
    const val OPERATION_NAME: String = "updateActivity"

    /**
     * ${'$'} yields a literal dollar sign rather than a template; the mutation declares one
     * non-null variable, input, of type UpdateActivityInput.
     */
    fun getDocument(): String = "mutation updateActivity(${'$'}input: UpdateActivityInput!) { updateActivity(input: ${'$'}input) { id title type subType payload numberOfEntriesAssigned numberOfEntries numberOfEntriesCompleted sessionContext { name index } isLocked } }"
  }
}
