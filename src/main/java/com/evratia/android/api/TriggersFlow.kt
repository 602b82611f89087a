/*
 * Converts a flow of results holding lists of component responses into results holding lists of
 * Component, with one output for each input. collect collects upstream through a private collector
 * that maps each list element by element, so the output list keeps the input's size and order.
 */
package com.evratia.android.api

import com.evratia.android.apiservice.model.component.Component
import com.evratia.android.apiservice.model.response.ComponentResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.core.result.FormResult

class TriggersFlow(
  private val upstream: Flow<FormResult<List<ComponentResponse>>>
) : Flow<FormResult<List<Component>>> {

  override suspend fun collect(collector: FlowCollector<FormResult<List<Component>>>) {
    upstream.collect(TriggersCollector(collector))
  }

  private class TriggersCollector(
    private val downstream: FlowCollector<FormResult<List<Component>>>
  ) : FlowCollector<FormResult<List<ComponentResponse>>> {

    override suspend fun emit(value: FormResult<List<ComponentResponse>>) {
      val mapped: FormResult<List<Component>> = when (value) {
        is FormResult.Success -> FormResult.Success(
          value.data.map { Component.fromResponse(it) }
        )
        is FormResult.InputErrors -> FormResult.InputErrors(value.errors)
        // Server errors are passed on as their messages
        is FormResult.ServerErrors -> FormResult.InputErrors(value.errors.map { it.message })
      }

      downstream.emit(mapped)
    }
  }
}
