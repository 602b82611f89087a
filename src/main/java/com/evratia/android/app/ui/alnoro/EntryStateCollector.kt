/*
 * Receives the states emitted while one entry update is saved. It logs loading, failure and
 * invalid states. A loaded entry's record is passed to the view model's content provider and then
 * to the optional callback.
 */
package com.evratia.android.app.ui.alnoro

import android.util.Log
import app.activity.ActivityRecord
import app.activity2.RecordUpdatable
import app.core.result.StateModel
import com.evratia.android.api.model.activity.alnoro.ConfigurableAlnoRoEntry
import kotlinx.coroutines.flow.FlowCollector

internal class EntryStateCollector(
    private val model: ConfigurableAlnoRoViewModel,
    private val callback: ((ActivityRecord) -> Unit)? = null
) : FlowCollector<StateModel<RecordUpdatable?>> {
  override suspend fun emit(value: StateModel<RecordUpdatable?>) {
    // Loading is grouped with Failure here. Because only Failure supplies errors, a Loading state
    // logs an empty message.
    val hasError = value is StateModel.Loading || value is StateModel.Failure
    when {
      hasError ->
          Log.i(
              ConfigurableAlnoRoViewModel.tag,
              (value as? StateModel.Failure)?.errors.orEmpty().joinToString("|")
          )
      value is StateModel.Loaded -> {
        val entry = value.data as ConfigurableAlnoRoEntry
        // A loaded entry without a record ends processing, so neither the provider nor the
        // callback runs.
        val record = entry.record ?: return
        model.contentProvider.updateEntry(record)
        callback?.invoke(record)
      }
      value is StateModel.InvalidState ->
          Log.i(
              ConfigurableAlnoRoViewModel.tag,
              value.errors.orEmpty().map { it.message }.joinToString("|")
          )
    }
  }
}
