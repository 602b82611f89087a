/*
 * Binds view models to journal-style widgets: a highlight text widget, an empty-list placeholder
 * and a journal entry card. Each function asks the ViewModelHost for the class under the caller's
 * key, configures it in the lambda, assigns it to the widget's viewModel and returns the widget
 * through apply. EmptyJournalEntryWidget and JournalEntryWidget each have two functions that share
 * one view model class and differ only in the method called, emotion versus thought content.
 */
package app.viewmodel3

import app.core.base.ViewModelHost
import app.alnoro.state.UiText
import app.viewmodel4.EmotionEmptyListViewModel
import app.viewmodel4.InputStringViewModel
import app.viewmodel4.JournalEntryViewModel
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import widget.EmptyJournalEntryWidget
import widget.ExampleSelnoToWidget
import widget.JournalEntryWidget

fun ExampleSelnoToWidget.provideHighlightViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    input: UiText,
    highlight: UiText,
): ExampleSelnoToWidget = apply {
    // The input and the highlight text are passed as separate UiText values, along with the host
    // context.
    viewModel = (
        lifecycleViewModelProvider.getViewModel(InputStringViewModel::class, viewModelKey) { viewModel ->
            viewModel.setText(
                context = lifecycleViewModelProvider.context,
                inputString = input,
                highlightString = highlight
            )
        }
    )
}

fun EmptyJournalEntryWidget.provideEmotionEmptyListViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
): EmptyJournalEntryWidget = apply {
    // No inputs besides the key: the view model is only told to show the emotion empty state.
    viewModel = (
        lifecycleViewModelProvider.getViewModel(EmotionEmptyListViewModel::class, viewModelKey) { viewModel ->
            viewModel.showEmotionEmptyList()
        }
    )
}

fun JournalEntryWidget.provideEmotionRecordViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    emotionRecord: EmotionRecord,
    showDetails: Boolean,
): JournalEntryWidget = apply {
    // showDetails is forwarded as editable, together with the host context and the emotion record.
    viewModel = (
        lifecycleViewModelProvider.getViewModel(JournalEntryViewModel::class, viewModelKey) { viewModel ->
            viewModel.bindEmotionRecord(
                context = lifecycleViewModelProvider.context,
                emotionRecord = emotionRecord,
                editable = showDetails
            )
        }
    )
}

fun EmptyJournalEntryWidget.provideLessonSpacerViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
): EmptyJournalEntryWidget = apply {
    // Despite its name, this uses the same EmotionEmptyListViewModel as
    // provideEmotionEmptyListViewModel and shows the thought empty state instead.
    viewModel = (
        lifecycleViewModelProvider.getViewModel(EmotionEmptyListViewModel::class, viewModelKey) { viewModel ->
            viewModel.showThoughtEmptyList()
        }
    )
}

/**
 * Thought-record counterpart of provideEmotionRecordViewModel, which calls bindSelnoTo where
 * that one calls bindEmotionRecord.
 */
fun JournalEntryWidget.provideSelnoToViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    selnoTo: SelnoToActivityRecord,
    showDetails: Boolean,
): JournalEntryWidget = apply {
    viewModel = (
        lifecycleViewModelProvider.getViewModel(JournalEntryViewModel::class, viewModelKey) { viewModel ->
            viewModel.bindSelnoTo(
                context = lifecycleViewModelProvider.context,
                selnoTo = selnoTo,
                editable = showDetails
            )
        }
    )
}
