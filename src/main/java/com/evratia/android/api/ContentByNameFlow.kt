/*
 * Adapts a flow of content-by-name response results into a flow of TherapyContentModel results,
 * with one output for each input. Each collect wraps the caller's collector in a private collector
 * and collects upstream with it, so mapping runs inline and nothing is shared between collections.
 * Server errors reach downstream as InputErrors that hold only their messages.
 */
package com.evratia.android.api

import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.core.result.FormResult
import app.therapy.model.ContentByNameResponse

class ContentByNameFlow(
  private val upstream: Flow<FormResult<ContentByNameResponse>>
) : Flow<FormResult<TherapyContentModel>> {

  override suspend fun collect(collector: FlowCollector<FormResult<TherapyContentModel>>) {
    upstream.collect(ContentByNameCollector(collector))
  }

  private class ContentByNameCollector(
    private val downstream: FlowCollector<FormResult<TherapyContentModel>>
  ) : FlowCollector<FormResult<ContentByNameResponse>> {

    override suspend fun emit(value: FormResult<ContentByNameResponse>) {
      // The when has no else branch, so it must cover every FormResult subtype; adding a subtype
      // stops this from compiling.
      val mapped = when (value) {
        is FormResult.Success ->
          FormResult.Success(
            TherapyContentModel.fromResponse(value.data)
          )

        is FormResult.InputErrors ->
          FormResult.InputErrors(value.errors)

        is FormResult.ServerErrors ->
          FormResult.InputErrors(value.errors.map { it.message })
      }

      downstream.emit(mapped)
    }
  }
}
