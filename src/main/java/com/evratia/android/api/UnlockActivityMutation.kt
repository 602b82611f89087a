package com.evratia.android.api

import app.api.adapters.InputWrapperAdapter
import app.api.adapters.UnlockActivityAdapter
import app.model2.ActivityType
import app.model2.UnlockActivityInput
import app.graphql.adapter.b_2
import app.graphql.adapter.d
import app.graphql.adapter.j_2
import app.graphql.adapter.s_2
import app.graphql.adapter.v_2
import x5.g_2

public data class UnlockActivityMutation(
  public val input: UnlockActivityInput,
) : s_2<UnlockActivityMutation.Data> {
  public companion object {
    /**
     * This id and mutationText are handed out together through c() and d(). Change them together.
     */
    public const val OPERATION_ID: String =
        "03487ae939db154bdc3fa0795e1ea37ec26975d0bfa8591e61756046bde32c68"

    public const val OPERATION_NAME: String = "unlockActivity"

    /**
     * ${'$'} gives the literal dollar sign of $input. The selected fields mirror UnlockActivity
     * and SessionContext.
     */
    public val mutationText: String
      get() = """mutation unlockActivity(${'$'}input: UnlockActivityInput!) { unlockActivity(input: ${'$'}input) { title type subType payload numberOfEntriesAssigned numberOfEntries numberOfEntriesCompleted sessionContext { name index } isLocked } }"""
  }

  // Writes the operation variables.
  public override fun a(writer: g_2,
      customScalarAdapters: j_2) {
    InputWrapperAdapter.b(writer, customScalarAdapters, this)
  }

  // Adapter that reads the response data.
  public override fun b(): b_2<Data> = UnlockActivityAdapter.d()

  // Operation id.
  public override fun c(): String = OPERATION_ID

  // Mutation document.
  public override fun d(): String = mutationText

  public override fun name(): String = OPERATION_NAME

  public data class Data(
    public val unlockActivity: UnlockActivity,
  ) : v_2.a_2

  /**
   * Only payload is nullable. Every other field, including sessionContext, is declared non-null.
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

  public data class SessionContext(
    public val name: String,
    public val index: Int,
  )
}
