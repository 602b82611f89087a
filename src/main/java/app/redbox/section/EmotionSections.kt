/*
 * Builds the widget lists for the steps of an emotion record: choosing a feeling, naming its
 * causes, writing a positive response, and reviewing a summary. Each nested section takes an
 * EmotionInput and reads its emotion, causes and feeling fields each time createItems runs. The
 * later sections repeat the emotion and causes values as read-only text or inside a record card.
 * Every widget is paired with a view model through the ViewModelHost passed in, under a string
 * label. The AssignedTherapy supplies the hint resources for the free-text inputs, and in text and
 * input widgets a null value becomes an empty string.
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
 * The private constructor means only the classes nested here can extend EmotionSections, so the
 * sections below are its only subclasses. Each returns a list from createItems whose length is
 * fixed and never depends on the input's contents.
 */
abstract class EmotionSections private constructor() : PageBuilder {

    class FeelingSelectSection(val emotionInput: EmotionInput) : EmotionSections() {

        /**
         * Returns a single widget. The selection predicate is called with names from emotionNames
         * and compares each one case-insensitively with the stored emotion's rawValue, so a
         * rawValue of "sad" marks "Sad". When emotion is null, the left side is null, and Kotlin's
         * nullable String.equals returns false against every non-null name, so nothing starts
         * selected.
         */
        override fun createItems(lifecycleViewModelProvider: ViewModelHost, assignedTherapy: AssignedTherapy): List<Widget> {
            return listOf(
                FeelingSelectionWidget().bindFeelings(
                        lifecycleViewModelProvider,
                        "Feeling Select",
                        stringResource(R.string.edit_emotion_feeling_header),
                        emotionNames
                ) { emotionInput.emotion?.rawValue.equals(it, ignoreCase = true) }
            )
        }

    }

    class EmotionCausesSection(private val emotionInput: EmotionInput) :
            EmotionSections() {

        /**
         * Four widgets in order: a spacer, the chosen emotion as plain text, a header, and a
         * titled input prefilled with causes. The emotion name goes through capitalize with
         * AppLocale.locale, and a null emotion yields empty text rather than a missing row. The
         * input's hint resource is looked up on the therapy for InputHintType.CausesInputHint.
         */
        override fun createItems(lifecycleViewModelProvider: ViewModelHost, assignedTherapy: AssignedTherapy): List<Widget> {
            return listOf(
                ButtonItem2().provideSpacerViewModel(
                        lifecycleViewModelProvider,
                        "Spacer",
                        SpacerItemContent.Dimension(R.dimen.text_content_widget_vertical_padding)
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    "Feeling Content",
                    (emotionInput.emotion?.rawValue?.let { it.capitalize(AppLocale.locale) } ?: "").rawString()
                ),
                HeaderWidget().provideContentViewModel(
                        lifecycleViewModelProvider,
                        "Feeling Causes Sub header",
                        stringResource(R.string.edit_emotion_feeling_causes_header)
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider,
                    "Feeling Causes Input",
                    emotionInput.causes ?: "",
                    stringResource(R.string.edit_emotion_record_feeling_causes_input_title),
                    stringResource(assignedTherapy.getInputHintRes(InputHintType.CausesInputHint))
                )
            )
        }

    }

    class PositiveFeelingSection(private val emotionInput: EmotionInput) :
            EmotionSections() {

        /**
         * Seven widgets. The emotion and the causes are repeated as read-only text, each after its
         * own spacer. These are followed by the positive-feeling header, an input prefilled from
         * feeling, and the example link. The two spacers carry different labels ("Spacer" and
         * "Spacer 2"), and so do the two text rows, so no label repeats inside this list.
         */
        override fun createItems(lifecycleViewModelProvider: ViewModelHost, assignedTherapy: AssignedTherapy): List<Widget> {
            return listOf(
                ButtonItem2().provideSpacerViewModel(
                        lifecycleViewModelProvider,
                        "Spacer",
                        SpacerItemContent.Dimension(R.dimen.text_content_widget_vertical_padding)
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    "Feeling Content",
                    (emotionInput.emotion?.rawValue?.let { it.capitalize(AppLocale.locale) } ?: "").rawString()
                ),
                ButtonItem2().provideSpacerViewModel(
                        lifecycleViewModelProvider,
                        "Spacer 2",
                        SpacerItemContent.Dimension(R.dimen.text_content_widget_vertical_padding)
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    "Feeling Causes Content",
                    (emotionInput.causes ?: "").rawString()
                ),
                HeaderWidget().provideContentViewModel(
                        lifecycleViewModelProvider,
                        "Header",
                        stringResource(R.string.edit_emotion_positive_feeling_header)
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider,
                    "Positive Feeling Input",
                    emotionInput.feeling ?: "",
                    stringResource(R.string.edit_emotion_record_positive_input_title),
                    stringResource(assignedTherapy.getInputHintRes(InputHintType.PositiveResponseInputHint))
                ),
                ExampleSelnoToWidget().provideHighlightViewModel(
                    lifecycleViewModelProvider,
                    "Example Link",
                    stringResource(R.string.edit_emotion_example_button),
                    stringResource(R.string.edit_emotion_example_button)
                )
            )
        }

    }

    class EmotionSummarySection(private val emotionInput: EmotionInput) :
            EmotionSections() {

        /**
         * Ends the flow with a header, a subheader and one record card. Unlike the earlier
         * sections, the three fields go into EmotionRecord.createRecord as they are, nulls
         * included. Note that the input's feeling field fills emotionResponse, while emotion fills
         * feeling.
         */
        override fun createItems(lifecycleViewModelProvider: ViewModelHost, assignedTherapy: AssignedTherapy): List<Widget> {
            return listOf(
                HeaderWidget().provideContentViewModel(
                        lifecycleViewModelProvider,
                        "Header",
                        stringResource(R.string.shared_summary_header),
                        enabled = true
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                        lifecycleViewModelProvider,
                        "Sub header",
                        stringResource(R.string.tap_back_changes)
                ),
                JournalEntryWidget().provideEmotionRecordViewModel(
                    lifecycleViewModelProvider,
                    "Emotion Record",
                    EmotionRecord.createRecord(
                        feeling = emotionInput.emotion,
                        feelingCauses = emotionInput.causes,
                        emotionResponse = emotionInput.feeling
                    ),
                    false
                )
            )
        }

    }

    /**
     * FeelingSelectSection uses emotionNames both as the choices and for matching. Because that
     * match ignores case, the capitalised spellings here do not have to equal the stored
     * rawValue's case.
     */
    companion object {

        // Emotions offered in the feeling selection
        val emotionNames: List<String> = listOf(
            "Sad",
            "Grief",
            "Afraid",
            "Anxious",
            "Embarrassed",
            "Frustrated",
            "Angry",
            "Ashamed",
            "Irritable",
            "Nervous"
        )

    }

}
