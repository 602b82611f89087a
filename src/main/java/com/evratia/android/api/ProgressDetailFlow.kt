/*
 * Maps a flow of progress detail response results to ProgressDetailModel results, keeping upstream
 * order and count. collect collects upstream through a private collector that converts each value
 * and emits it downstream before upstream can go on, because emit suspends inline. Server errors
 * keep only their messages and are sent on as InputErrors.
 */
package com.evratia.android.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.progress3.ProgressDetailModel
import app.core.result.FormResult
import app.therapy.model.ProgressDetailResponse

class ProgressDetailFlow(
  private val upstream: Flow<FormResult<ProgressDetailResponse>>
) : Flow<FormResult<ProgressDetailModel>> {

  override suspend fun collect(collector: FlowCollector<FormResult<ProgressDetailModel>>) {
    upstream.collect(ProgressDetailCollector(collector))
  }

  private class ProgressDetailCollector(
    private val downstream: FlowCollector<FormResult<ProgressDetailModel>>
  ) : FlowCollector<FormResult<ProgressDetailResponse>> {

    override suspend fun emit(value: FormResult<ProgressDetailResponse>) {
      val mapped = when (value) {
        is FormResult.Success ->
          FormResult.Success(ProgressDetailModel.fromResponse(value.data))

        is FormResult.InputErrors ->
          FormResult.InputErrors(value.errors)

        is FormResult.ServerErrors ->
          FormResult.InputErrors(value.errors.map { it.message })
      }

      downstream.emit(mapped)
    }
  }
}
