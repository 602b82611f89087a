/*
 * Turns a flow of dashboard info response results into a flow of Dashboard results, mapping each
 * value as it arrives. collect wraps the caller's collector so that every upstream emission passes
 * through emit and goes straight downstream. No state is kept between values or between
 * collections.
 */
package com.evratia.android.api

import dashboard.session.Dashboard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.core.result.FormResult
import app.therapy.model.DashboardInfoResponse

class DashboardInfoFlow(
  private val upstream: Flow<FormResult<DashboardInfoResponse>>
) : Flow<FormResult<Dashboard>> {

  override suspend fun collect(collector: FlowCollector<FormResult<Dashboard>>) {
    upstream.collect(DashboardInfoCollector(collector))
  }

  private class DashboardInfoCollector(
    private val downstream: FlowCollector<FormResult<Dashboard>>
  ) : FlowCollector<FormResult<DashboardInfoResponse>> {

    /**
     * Emissions keep upstream order and count. Dashboard.fromInfo runs in the collecting
     * coroutine, so a throw there ends the collection.
     */
    override suspend fun emit(value: FormResult<DashboardInfoResponse>) {
      // A ServerErrors value with an empty list becomes InputErrors with an empty list, still a
      // failure rather than a success.
      val mapped = when (value) {
        is FormResult.Success ->
          FormResult.Success(
            Dashboard.fromResponse(value.data)
          )

        is FormResult.InputErrors ->
          FormResult.InputErrors(
            value.errors
          )

        is FormResult.ServerErrors ->
          FormResult.InputErrors(
            value.errors.map { it.message }
          )
      }
      downstream.emit(mapped)
    }
  }
}
