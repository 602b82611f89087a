/*
 * Describes the unlockActivity GraphQL mutation, which sends a single UnlockActivityInput and gets
 * back one activity's title, type, entry counts, session context and lock state.
 * serializeVariables writes the input through InputWrapperAdapter, and id() and document() return
 * the companion's hash and text. adapter() reads the reply into Data, which holds one
 * UnlockActivity with a nested SessionContext.
 */
package com.evratia.android.api

import app.api.adapters.InputWrapperAdapter
import app.api.adapters.UnlockActivityAdapter
import app.model2.ActivityType
import app.model2.UnlockActivityInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Equality and hashing rest solely on input, so two mutations carrying equal inputs compare equal.
 */
public data class UnlockActivityMutation(
  public val input: UnlockActivityInput,
) : com.apollographql.apollo3.api.Mutation<UnlockActivityMutation.Data> {
  public companion object {
    /**
     * This id and mutationText are handed out together through id() and document(). Change them together.
     */
    public const val OPERATION_ID: String =
        "03487ae939db154bdc3fa0795e1ea37ec26975d0bfa8591e61756046bde32c68"

    public const val OPERATION_NAME: String = "unlockActivity"

    public val mutationText: String
      get() = """mutation unlockActivity(${'$'}input: UnlockActivityInput!) { unlockActivity(input: ${'$'}input) { title type subType payload numberOfEntriesAssigned numberOfEntries numberOfEntriesCompleted sessionContext { name index } isLocked } }"""
  }

  // Writes the operation variables.
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // The whole mutation is passed, so the adapter takes input from this instance.
    InputWrapperAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Adapter that reads the response data.
  public override fun adapter(): Adapter<Data> = UnlockActivityAdapter.obj()

  // Operation id.
  public override fun id(): String = OPERATION_ID

  // Mutation document.
  public override fun document(): String = mutationText

  public override fun name(): String = OPERATION_NAME

  /**
   * The root is a field named data of object type Mutation, matching the Data wrapper below.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  public data class Data(
    public val unlockActivity: UnlockActivity,
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * Only payload is nullable. The three entry counts, sessionContext and isLocked are non-null, so
   * the reply must supply each of them.
   */
  public data class UnlockActivity(
    public val title: String,
    public val type: ActivityType,
    public val subType: String,
    public val payload: String?,
    public val numberOfEntriesAssigned: Int,
    public val numberOfEntries: Int,
    public val numberOfEntriesCompleted: Int,
    public val sessionContext: SessionContext,
    public val isLocked: Boolean,
  )

  /**
   * Both name and index are non-null, unlike the nullable Context used by the toolkit query.
   */
  public data class SessionContext(
    public val name: String,
    public val index: Int,
  )
}
