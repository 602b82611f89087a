/*
 * Builds the widget lists for the steps of an emotion exercise. The steps are a feeling picker
 * over a fixed list of ten names, a page that shows the chosen feeling and asks for its causes, a
 * page that shows both and asks for a positive response, and a summary record. Each section keeps
 * the EmotionInput it was built with and reads it only when createItems runs. Every widget is
 * paired with a view model from the given ViewModelHost under a string key, and the keys within
 * each list are distinct.
 */
package app.redbox.section

import app.core.base.ViewModelHost
import app.core.livedata.capitalize
import app.hints.InputHintType
import app.session2.AppLocale
import app.alnoro.state.rawString
import app.alnoro.state.stringResource
import app.viewmodel3.bindFeelings
import app.viewmodel3.provideContentViewModel
import app.viewmodel3.provideContextViewModel
import app.viewmodel3.provideEmotionRecordViewModel
import app.viewmodel3.provideHighlightViewModel
import app.viewmodel3.provideSpacerViewModel
import app.viewmodel3.provideTextViewModel
import app.viewmodel3.provideTitledInputViewModel
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy
import app.emotion.input.EmotionInput
import widget.Widget
import viewbinding.ButtonItem2
import viewbinding.SpacerItemContent
import widget.ActivitySubheaderWidget
import widget.ExampleSelnoToWidget
import widget.FeelingSelectionWidget
import widget.HeaderWidget
import widget.InputFieldWidget
import widget.JournalEntryWidget
import widget.TextContentWidget

/**
 * Sealed, so the four step classes below are the only EmotionSection subtypes. Each one implements
 * createItems from PageBuilder and builds new widgets on every call.
 */
sealed class EmotionSection: PageBuilder {

    /**
     * First step: a single feeling selection widget whose options are the companion's ten names.
     */
    class FeelingSelectSection(val emotionInput: EmotionInput): EmotionSection() {
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // The trailing lambda decides which name shows as selected by comparing the emotion's
            // rawValue to each name while ignoring case, so a rawValue of "sad" marks "Sad". With
            // no emotion the receiver is null, Kotlin's nullable equals returns false, and no name
            // is marked.
            return listOf(
                FeelingSelectionWidget().bindFeelings(
                    lifecycleViewModelProvider,
                    viewModelKey = "Feeling Select",
                    title = R.string.redbox_emotion_feeling_header.stringResource(),
                    feelings = emotionNames
                ) { emotion ->
                    emotionInput.emotion?.rawValue.equals(emotion, ignoreCase = true)
                }
            )
        }
    }

    /**
     * Second step: a padding spacer, the chosen emotion as plain text, a causes header and a
     * causes input. The input's hint is looked up on the assigned therapy by CausesInputHint.
     */
    class FeelingCausesSection(private val emotionInput: EmotionInput): EmotionSection() {
        override fun createItems(lifecycleViewModelProvider: ViewModelHost, assignedTherapy: AssignedTherapy): List<Widget> {
            // The emotion is capitalized with the app's current locale before rawString wraps it.
            // A missing emotion becomes an empty text rather than null, and missing causes leave
            // the input empty.
            return listOf(
                ButtonItem2().provideSpacerViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Spacer",
                    spacerType = SpacerItemContent.Dimension(R.dimen.text_content_widget_vertical_padding)
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Feeling Content",
                    text = (emotionInput.emotion?.rawValue?.capitalize(AppLocale.locale)
                        ?: "").rawString()
                ),
                HeaderWidget().provideContentViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Feeling Causes Sub header",
                    content = R.string.redbox_emotion_feeling_causes_header.stringResource(),
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Feeling Causes Input",
                    initialInput = emotionInput.causes ?: "",
                    titleText = R.string.redbox_emotion_record_feeling_causes_input_title.stringResource(),
                    hintText = assignedTherapy.getInputHintRes(InputHintType.CausesInputHint).stringResource()
                )
            )
        }

    }

    /**
     * Third step: repeats the emotion text, adds the saved causes as a second text block, then
     * asks for the positive response, which is prefilled from emotionInput.feeling.
     */
    class PositiveFeelingSection(private val emotionInput: EmotionInput): EmotionSection() {
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // The second spacer uses the key "Spacer 2" so that it does not share the first
            // spacer's key within this list. The example widget receives the same string resource
            // as both its input and its highlight.
            return listOf(
                ButtonItem2().provideSpacerViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Spacer",
                    spacerType = SpacerItemContent.Dimension(R.dimen.text_content_widget_vertical_padding)
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Feeling Content",
                    text = (emotionInput.emotion?.rawValue?.capitalize(AppLocale.locale)
                        ?: "").rawString()
                ),
                ButtonItem2().provideSpacerViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Spacer 2",
                    spacerType = SpacerItemContent.Dimension(R.dimen.text_content_widget_vertical_padding)
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Feeling Causes Content",
                    text = (emotionInput.causes ?: "").rawString()
                ),
                HeaderWidget().provideContentViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Header",
                    content = R.string.redbox_emotion_positive_feeling_header.stringResource(),
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Positive Feeling Input",
                    initialInput = emotionInput.feeling ?: "",
                    titleText = R.string.redbox_emotion_record_positive_input_title.stringResource(),
                    hintText = assignedTherapy.getInputHintRes(InputHintType.PositiveResponseInputHint).stringResource()
                ),
                ExampleSelnoToWidget().provideHighlightViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Example Link",
                    input = R.string.redbox_emotion_example_button.stringResource(),
                    highlight = R.string.redbox_emotion_example_button.stringResource()
                )
            )
        }
    }

    /**
     * Last step: a summary header, a subheader, and a journal entry with showDetails off.
     */
    class EmotionSummarySection(private val emotionInput: EmotionInput): EmotionSection() {
        override fun createItems(lifecycleViewModelProvider: ViewModelHost, assignedTherapy: AssignedTherapy): List<Widget> {
            // Unlike the text steps, this step has no "" fallback. Emotion, causes and feeling go
            // to EmotionRecord.createRecord unchanged, so empty answers reach the record as nulls.
            return listOf(
                HeaderWidget().provideContentViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Header",
                    content = R.string.shared_summary_header.stringResource(),
                    enabled = true
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Sub header",
                    content = R.string.tap_back_changes.stringResource()
                ),
                JournalEntryWidget().provideEmotionRecordViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Emotion Record",
                    emotionRecord = EmotionRecord.createRecord(
                        feeling = emotionInput.emotion,
                        feelingCauses = emotionInput.causes,
                        emotionResponse = emotionInput.feeling
                    ),
                    showDetails = false
                )
            )
        }
    }

    /**
     * Holds the fixed option list that every FeelingSelectSection reads.
     */
    companion object {
        // Feelings offered in the feeling selection step
        private val emotionNames = listOf(
            "Sad", "Grief", "Afraid", "Anxious",
            "Embarrassed", "Frustrated", "Angry",
            "Ashamed", "Irritable", "Nervous"
        )

        /**
         * Returns the same list instance that the selection step uses, so callers get the same ten
         * names in the same order.
         */
        fun defaultEmotionNames() = emotionNames
    }
}
