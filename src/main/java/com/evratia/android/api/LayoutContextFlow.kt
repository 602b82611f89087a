/*
 * Converts a flow of layout context response results into LayoutContext results for one
 * DeepLinkScreen fixed at construction. collect builds a collector carrying that screen type and
 * collects upstream through it, so every success is built with the same type. Failures keep their
 * messages but all leave as InputErrors, and a success the factory turns down joins them.
 */
package com.evratia.android.api

import com.evratia.android.apiservice.model.response.LayoutContextResponse
import app.deeplink.DeepLinkScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.layout.context.LayoutContext
import app.core.result.FormResult

class LayoutContextFlow(
  private val upstream: Flow<FormResult<LayoutContextResponse>>,
  private val configurationType: DeepLinkScreen,
) : Flow<FormResult<LayoutContext>> {

  override suspend fun collect(collector: FlowCollector<FormResult<LayoutContext>>) {
    // A new collector is made for each collect call, which keeps separate collections independent
    // of each other.
    upstream.collect(
      LayoutContextCollector(
        downstream = collector,
        configurationType = configurationType,
      )
    )
  }

  private class LayoutContextCollector(
    private val downstream: FlowCollector<FormResult<LayoutContext>>,
    private val configurationType: DeepLinkScreen,
  ) : FlowCollector<FormResult<LayoutContextResponse>> {

    /**
     * An upstream success can still leave as InputErrors when LayoutContext.create returns
     * null, so downstream cannot treat upstream success as guaranteed.
     */
    override suspend fun emit(value: FormResult<LayoutContextResponse>) {
      val mapped = when (value) {
        is FormResult.Success -> {
          // The screen type given at construction goes into every create call, so one flow
          // instance only builds contexts for that type.
          val context = LayoutContext.create(
            type = configurationType,
            response = value.data,
          )

          if (context != null) {
            FormResult.Success(context)
          } else {
            // A response that cannot be turned into a LayoutContext is reported as an error
            FormResult.InputErrors(
              listOf("Successful response, but could not construct LayoutContext object")
            )
          }
        }

        is FormResult.InputErrors ->
          FormResult.InputErrors(value.errors)

        is FormResult.ServerErrors ->
          FormResult.InputErrors(value.errors.map { it.message })
      }

      downstream.emit(mapped)
    }
  }
}
