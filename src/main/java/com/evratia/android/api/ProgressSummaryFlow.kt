/*
 * Maps a flow of progress summary response results to PrescriptionModel results. Each collect call
 * collects upstream through a new private collector, so nothing is shared between collections.
 * Successes are converted through PrescriptionModel.fromResponse, input errors pass through
 * unchanged, and server errors are cut down to their messages as InputErrors.
 */
package com.evratia.android.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.progress3.PrescriptionModel
import app.core.result.FormResult
import app.therapy.model.ProgressSummaryResponse

class ProgressSummaryFlow(
  private val upstream: Flow<FormResult<ProgressSummaryResponse>>
) : Flow<FormResult<PrescriptionModel>> {

  override suspend fun collect(collector: FlowCollector<FormResult<PrescriptionModel>>) {
    upstream.collect(ProgressSummaryCollector(collector))
  }

  private class ProgressSummaryCollector(
    private val downstream: FlowCollector<FormResult<PrescriptionModel>>
  ) : FlowCollector<FormResult<ProgressSummaryResponse>> {

    /**
     * Each upstream value yields one emission. A throw from PrescriptionModel.create
     * propagates out of upstream.collect and stops the flow.
     */
    override suspend fun emit(value: FormResult<ProgressSummaryResponse>) {
      val mapped = when (value) {
        is FormResult.Success ->
          FormResult.Success(PrescriptionModel.fromResponse(value.data))

        is FormResult.InputErrors ->
          FormResult.InputErrors(value.errors)

        is FormResult.ServerErrors ->
          FormResult.InputErrors(value.errors.map { it.message })
      }

      // This emit runs inside upstream's emit, so a slow downstream suspends the upstream producer
      // until it has taken the value.
      downstream.emit(mapped)
    }
  }
}
