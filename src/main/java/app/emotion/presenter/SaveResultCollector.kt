/*
 * Turns each save-result state into UI actions on the view model. It dismisses the loading
 * indicator once a result arrives and reports success through dispatchWithTimestamp and the record
 * listener. On failure it shows an error whose action reruns the whole save.
 */
package app.emotion.presenter

import app.activity2.RecordUpdatable
import app.core.result.StateModel
import app.alnoro.state.stringResource
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import com.evratia.android.app.R
import kotlinx.coroutines.flow.FlowCollector

internal class SaveResultCollector(private val viewModel: RedboxEmotionSummaryViewModel) : FlowCollector<StateModel<RecordUpdatable?>> {
    override suspend fun emit(value: StateModel<RecordUpdatable?>) {
        // Dismissed first for every state except Loading, so the indicator never stays up after a result.
        if (value !is StateModel.Loading) viewModel.loadingViewManager.dismiss()
        when (value) {
            is StateModel.Loaded -> {
                viewModel.dispatchWithTimestamp()
                // Because of the safe cast, a result that is not an EmotionRecord reaches the
                // listener as null.
                viewModel.recordListener?.submitRecord(value.data as? EmotionRecord)
            }
            is StateModel.Loading -> {
                // The update is still running; the indicator stays up.
            }
            is StateModel.Failure -> {
                viewModel.loadingViewManager.showError(stringResource(R.string.generic_error_update_desc)) {
                    // Retrying calls saveAndClose again, which repeats the unlock before the
                    // update and rereads the current input.
                    viewModel.saveAndClose()
                }
            }
            is StateModel.InvalidState -> {
                viewModel.loadingViewManager.showError(stringResource(R.string.generic_error_update_desc)) {
                    viewModel.saveAndClose()
                }
            }
        }
    }
}
