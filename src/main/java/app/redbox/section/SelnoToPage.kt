package app.redbox.section

import app.core.base.ViewModelHost
import app.alnoro.state.rawString
import app.alnoro.state.stringResource
import app.viewmodel3.provideHeaderViewModel
import app.viewmodel3.provideSessionNameViewModel
import app.viewmodel3.provideSpacerViewModel
import app.viewmodel3.provideContextViewModel as provideSubheaderViewModel
import app.viewmodel3.provideTextViewModelDefault
import app.viewmodel3.provideTitledInputViewModel
import app.viewmodel3.provideSelnoToViewModel
import app.reminder.HeaderStyle
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy
import widget.Widget
import nr.InputHintKey
import selnoto.alternative.AltSelnoToInput
import therapy.getInputHintRes
import viewbinding.ButtonItem2
import viewbinding.SpacerItemContent
import widget.ActivitySubheaderWidget
import widget.HeaderWidget
import widget.InputFieldWidget
import widget.JournalEntryWidget
import widget.PercentSliderItem
import widget.TextContentWidget
import java.util.Date

/**
 * One page per step of the alternative-thought record, each built from the same
 * AltSelnoToInput. Every widget key below is distinct within and across pages, so no two
 * widgets share a key.
 */
sealed class SelnoToPage : PageBuilder {

    /**
     * Left empty, but extension functions can still be declared on SelnoToPage.Companion.
     */
    companion object

    /**
     * First input step has a header, a subheader, then a titled input prefilled with record.doing,
     * or empty when doing is null. The hint resource is looked up on the assigned therapy by
     * InputHintKey.
     */
    class DoingPage(private val record: AltSelnoToInput) : SelnoToPage() {

        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            return listOf(
                HeaderWidget().provideHeaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtDoing_Header",
                    text = R.string.alt_thought_record_doing_header.stringResource(),
                    highlight = R.string.situation_highlight.stringResource(),
                    style = HeaderStyle.H1,
                ),
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtDoing_Subheader",
                    text = R.string.thought_record_doing_header.stringResource(),
                    markdown = true,
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtDoing_Input",
                    text = record.doing ?: "",
                    title = R.string
                        .alt_thought_record_doing_input_title
                        .stringResource(),
                    hint = assignedTherapy
                        .getInputHintRes(InputHintKey.DoingInputHint)
                        .stringResource(),
                ),
            )
        }

    }

    /**
     * Repeats the doing answer as read-only text above the feeling input, so the earlier answer
     * stays visible. A null doing renders as empty text rather than being skipped, so this page
     * always returns five widgets.
     */
    class FeelingPage(private val record: AltSelnoToInput) : SelnoToPage() {

        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            return listOf(
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtFeeling_DoingSubeader",
                    text = R.string.thought_record_doing_header.stringResource(),
                    markdown = true,
                ),
                TextContentWidget().provideTextViewModelDefault(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtFeeling_DoingContent",
                    text = record.doing?.rawString() ?: "".rawString(),
                ),
                HeaderWidget().provideHeaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtFeeling_Header",
                    text = R.string.alt_thought_record_feeling_header.stringResource(),
                    highlight = R.string.emotion_highlight.stringResource(),
                    style = HeaderStyle.H1,
                ),
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtFeeling_Subheader",
                    text = R.string.thought_record_feeling_header.stringResource(),
                    markdown = true,
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtFeeling_Input",
                    text = record.feeling ?: "",
                    title = R.string.alt_thought_record_feeling_input_title.stringResource(),
                    hint = assignedTherapy
                        .getInputHintRes(InputHintKey.FeelingInputHint)
                        .stringResource(),
                ),
            )
        }

    }

    /**
     * Same layout as DoingPage, but for the thinking answer and its own hint key.
     */
    class ThinkingPage(private val record: AltSelnoToInput) : SelnoToPage() {

        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            return listOf(
                HeaderWidget().provideHeaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtThinking_Header",
                    text = R.string.alt_thought_record_thinking_header.stringResource(),
                    highlight = R.string.automatic_thought_highlight.stringResource(),
                    style = HeaderStyle.H1,
                ),
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtThinking_Subheader",
                    text = R.string.thought_record_thinking_header.stringResource(),
                    markdown = true,
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtThinking_Input",
                    text = record.thinking ?: "",
                    title = R.string
                        .alt_thought_record_thinking_input_title
                        .stringResource(),
                    hint = assignedTherapy
                        .getInputHintRes(InputHintKey.ThinkingInputHint)
                        .stringResource(),
                ),
            )
        }

    }

    /**
     * Shows the thinking answer above a percent slider. The slider starts at 0 when thinkingRating
     * is null, so an unrated thought looks the same as one rated 0.
     */
    class ThinkingRatingPage(private val record: AltSelnoToInput) : SelnoToPage() {

        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            return listOf(
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtThinkingRating_Subheader",
                    text = R.string.thought_record_thinking_header.stringResource(),
                    markdown = true,
                ),
                TextContentWidget().provideTextViewModelDefault(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtThinkingRating_Content",
                    text = record.thinking?.rawString() ?: "".rawString(),
                ),
                HeaderWidget().provideHeaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtThinkingRating_Header",
                    text = R.string.alt_thought_record_thinking_rating_header.stringResource(),
                    highlight = R.string.automatic_thought_highlight.stringResource(),
                    style = HeaderStyle.H1,
                ),
                provideSessionNameViewModel(
                    widget = PercentSliderItem(),
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtThinkingRating_Slider",
                    value = record.thinkingRating ?: 0,
                ),
            )
        }

    }

    /**
     * Recaps the thinking answer and its rating before asking for the alternative thought.
     */
    class AlternativeThoughtPage(private val record: AltSelnoToInput) : SelnoToPage() {

        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // The spacer separates the thought from its rating text. The rating is formatted right
            // away through the host context with rating_percent_fmt, and a null thinkingRating is
            // formatted as 0.
            return listOf(
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtAltThought_ThinkingSubeader",
                    text = R.string.thought_record_thinking_header.stringResource(),
                    markdown = true,
                ),
                TextContentWidget().provideTextViewModelDefault(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtAltThought_ThinkingContent",
                    text = record.thinking?.rawString() ?: "".rawString(),
                ),
                provideSpacerViewModel(
                    widget = ButtonItem2(),
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtAltThought_Spacer",
                    content = SpacerItemContent.Dimension(R.dimen.text_content_widget_half_vertical_padding)
                ),
                TextContentWidget().provideTextViewModelDefault(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtAltThought_ThinkingRatingContent",
                    text = lifecycleViewModelProvider.context
                        .getString(R.string.rating_percent_fmt, (record.thinkingRating ?: 0))
                        .rawString(),
                ),
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtAltThought_Subheader",
                    text = R.string.alt_thought_record_alternative_header.stringResource(),
                    markdown = true,
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtAltThought_Input",
                    text = record.alternative ?: "",
                    title = R.string
                        .alt_thought_record_alternative_input_title
                        .stringResource(),
                    hint = assignedTherapy
                        .getInputHintRes(InputHintKey.AltThoughtInputHint)
                        .stringResource(),
                ),
            )
        }

    }

    /**
     * Mirrors ThinkingRatingPage for the alternative thought. It echoes record.alternative and
     * seeds the slider from alternativeRating, falling back to 0 when that is null.
     */
    class AlternativeRatingPage(private val record: AltSelnoToInput) : SelnoToPage() {

        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            return listOf(
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtAltThoughtRatingSubHeaderKey",
                    text = R.string.alt_thought_record_alternative_header.stringResource(),
                    markdown = true,
                ),
                TextContentWidget().provideTextViewModelDefault(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtAltThoughtRatingContentKey",
                    text = record.alternative?.rawString() ?: "".rawString(),
                ),
                HeaderWidget().provideHeaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtAltThoughtRatingHeaderKey",
                    text = R.string
                        .alt_thought_record_alt_thought_rating_header
                        .stringResource(),
                    highlight = R.string.alternative_thought_highlight.stringResource(),
                    style = HeaderStyle.H1,
                ),
                provideSessionNameViewModel(
                    widget = PercentSliderItem(),
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtAltThoughtRatingSliderKey",
                    value = record.alternativeRating ?: 0
                ),
            )
        }

    }

    /**
     * Final review page, whose card collects every answer from the record.
     */
    class SummaryPage(private val record: AltSelnoToInput) : SelnoToPage() {

        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // The card is built from a SelnoToActivityRecord. A null record.date becomes the
            // current time on each call, so rebuilding an undated record gives a new timestamp
            // each time. The answers and ratings are passed as they are, nulls included.
            return listOf(
                HeaderWidget().provideHeaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtSummaryHeaderKey",
                    text = R.string.shared_summary_header.stringResource(),
                    centered = true,
                    style = HeaderStyle.H1,
                ),
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughSummarySubheaderKey",
                    text = R.string.tap_back_changes.stringResource(),
                ),
                provideSelnoToViewModel(
                    widget = JournalEntryWidget(),
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    key = "AltThoughtSummaryCardKey",
                    content = SelnoToActivityRecord.create(
                        datetime = record.date ?: Date(),
                        doing = record.doing,
                        feeling = record.feeling,
                        thinking = record.thinking,
                        thinkingRating = record.thinkingRating,
                        alternativeThought = record.alternative,
                        altThoughtRating = record.alternativeRating,
                    ),
                    displayDate = false,
                ),
            )
        }

    }

}
