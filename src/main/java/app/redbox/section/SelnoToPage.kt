/*
 * Builds the widget list for each step of an alternative-thought record. Every SelnoToPage
 * subclass holds the same AltSelnoToInput and, when createItems is called with a ViewModelHost and
 * an AssignedTherapy, returns a fixed, ordered list of widgets wired up through provide extension
 * calls that each get the host and a literal viewModelKey. Input steps seed an InputFieldWidget
 * from one record field and take its hint from the therapy through getInputHintRes. FeelingPage,
 * ThinkingRatingPage, AlternativeThoughtPage and AlternativeRatingPage first repeat an earlier
 * answer (doing, thinking, thinking, helpful) as a TextContentWidget under a subheader. Rating
 * steps seed a PercentSliderItem from an integer rating, and SummaryPage packs every answer into
 * one SelnoToActivityRecord card. No page assigns to the record; it is only read when createItems
 * runs.
 */
package app.redbox.section

import app.core.base.ViewModelHost
import app.alnoro.state.rawString
import app.alnoro.state.stringResource
import app.viewmodel3.provideContentViewModel as provideHeaderViewModel
import app.viewmodel3.provideSessionNameViewModel
import app.viewmodel3.provideSpacerViewModel
import app.viewmodel3.provideContextViewModel as provideSubheaderViewModel
import app.viewmodel3.provideTextViewModel as provideTextViewModelDefault
import app.viewmodel3.provideTitledInputViewModel
import app.viewmodel3.provideSelnoToViewModel
import app.reminder.HeaderStyle
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy
import widget.Widget
import app.hints.InputHint as InputHintKey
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
     * Opens with an H1 header carrying the situation hint, then a subheader and a titled input.
     * The input starts from record.doing, so a null doing gives an empty field and an existing
     * answer pre-fills it.
     */
    class DoingPage(private val record: AltSelnoToInput) : SelnoToPage() {

        /**
         * Only the input hint depends on assignedTherapy: getInputHintRes with DoingInputHint
         * chooses the resource, and stringResource wraps it the same way as the fixed header,
         * subheader and title resources.
         */
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // The three widgets are returned in this order; only the input takes data from the
            // record, and the hint passed to the header is the fixed situation highlight resource,
            // not the therapy-specific hint.
            return listOf(
                HeaderWidget().provideHeaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtDoing_Header",
                    content = R.string.alt_thought_record_doing_header.stringResource(),
                    hint = R.string.situation_highlight.stringResource(),
                    style = HeaderStyle.H1,
                ),
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtDoing_Subheader",
                    content = R.string.thought_record_doing_header.stringResource(),
                    enabled = true,
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtDoing_Input",
                    initialInput = record.doing ?: "",
                    titleText = R.string
                        .alt_thought_record_doing_input_title
                        .stringResource(),
                    hintText = assignedTherapy
                        .getInputHintRes(InputHintKey.DoingInputHint)
                        .stringResource(),
                ),
            )
        }

    }

    /**
     * Repeats the doing answer above the feeling question. The echoed text is
     * record.doing?.rawString(), falling back to a rawString of an empty string so the text widget
     * always receives a value; the input below starts from record.feeling with the same
     * null-to-empty rule.
     */
    class FeelingPage(private val record: AltSelnoToInput) : SelnoToPage() {

        /**
         * Two subheaders appear under different keys: the first labels the repeated doing answer
         * with the doing header resource, the second introduces the feeling input below the H1
         * header that carries the emotion hint.
         */
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // Five widgets: the repeated doing answer under its own subheader comes before the H1
            // feeling header, so this page does not open with a header as DoingPage does.
            return listOf(
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtFeeling_DoingSubeader",
                    content = R.string.thought_record_doing_header.stringResource(),
                    enabled = true,
                ),
                TextContentWidget().provideTextViewModelDefault(
                    lifecycleOwnerProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtFeeling_DoingContent",
                    text = record.doing?.rawString() ?: "".rawString(),
                ),
                HeaderWidget().provideHeaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtFeeling_Header",
                    content = R.string.alt_thought_record_feeling_header.stringResource(),
                    hint = R.string.emotion_highlight.stringResource(),
                    style = HeaderStyle.H1,
                ),
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtFeeling_Subheader",
                    content = R.string.thought_record_feeling_header.stringResource(),
                    enabled = true,
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtFeeling_Input",
                    initialInput = record.feeling ?: "",
                    titleText = R.string.alt_thought_record_feeling_input_title.stringResource(),
                    hintText = assignedTherapy
                        .getInputHintRes(InputHintKey.FeelingInputHint)
                        .stringResource(),
                ),
            )
        }

    }

    /**
     * Same three-widget shape as DoingPage (H1 header, subheader, titled input) but for
     * record.thinking, with the automatic-thought hint on the header and ThinkingInputHint chosen
     * per therapy.
     */
    class ThinkingPage(private val record: AltSelnoToInput) : SelnoToPage() {

        /**
         * Unlike FeelingPage it repeats no earlier answer and starts straight at the H1 header, so
         * neither doing nor feeling appears here.
         */
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            return listOf(
                HeaderWidget().provideHeaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtThinking_Header",
                    content = R.string.alt_thought_record_thinking_header.stringResource(),
                    hint = R.string.automatic_thought_highlight.stringResource(),
                    style = HeaderStyle.H1,
                ),
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtThinking_Subheader",
                    content = R.string.thought_record_thinking_header.stringResource(),
                    enabled = true,
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtThinking_Input",
                    initialInput = record.thinking ?: "",
                    titleText = R.string
                        .alt_thought_record_thinking_input_title
                        .stringResource(),
                    hintText = assignedTherapy
                        .getInputHintRes(InputHintKey.ThinkingInputHint)
                        .stringResource(),
                ),
            )
        }

    }

    /**
     * Shows the thinking answer again, then asks for a rating on a PercentSliderItem. The slider's
     * progress is record.thinkingRating, or 0 when null; for example a stored 65 opens the slider
     * at 65, while an unrated record opens it at 0.
     */
    class ThinkingRatingPage(private val record: AltSelnoToInput) : SelnoToPage() {

        /**
         * The H1 header reuses automatic_thought_highlight, the same hint as ThinkingPage, and
         * this page takes nothing from assignedTherapy because it has no text input.
         */
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // Four widgets and no InputFieldWidget; the slider is the only widget built from the
            // rating.
            return listOf(
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtThinkingRating_Subheader",
                    content = R.string.thought_record_thinking_header.stringResource(),
                    enabled = true,
                ),
                TextContentWidget().provideTextViewModelDefault(
                    lifecycleOwnerProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtThinkingRating_Content",
                    text = record.thinking?.rawString() ?: "".rawString(),
                ),
                HeaderWidget().provideHeaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtThinkingRating_Header",
                    content = R.string.alt_thought_record_thinking_rating_header.stringResource(),
                    hint = R.string.automatic_thought_highlight.stringResource(),
                    style = HeaderStyle.H1,
                ),
                PercentSliderItem().provideSessionNameViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtThinkingRating_Slider",
                    progress = record.thinkingRating ?: 0,
                ),
            )
        }

    }

    /**
     * Asks for the alternative thought with the earlier thinking answer and its rating shown
     * first, then the alternative subheader and input. It has no H1 header, and its input is
     * seeded from record.helpful, the field AlternativeRatingPage echoes and SummaryPage passes as
     * helpful.
     */
    class AlternativeThoughtPage(private val record: AltSelnoToInput) : SelnoToPage() {

        /**
         * The rating line is formatted right here with the host's Android context: getString
         * substitutes the integer into the rating_percent_fmt resource, and the resulting String
         * is wrapped with rawString like the echoed answers. A null thinkingRating is passed as 0,
         * so an unrated record shows the format filled with 0.
         */
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // The ButtonItem2 spacer, sized by the text_content_widget_half_vertical_padding
            // dimension, is placed between the echoed thinking text and the formatted rating text.
            return listOf(
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtAltThought_ThinkingSubeader",
                    content = R.string.thought_record_thinking_header.stringResource(),
                    enabled = true,
                ),
                TextContentWidget().provideTextViewModelDefault(
                    lifecycleOwnerProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtAltThought_ThinkingContent",
                    text = record.thinking?.rawString() ?: "".rawString(),
                ),
                ButtonItem2().provideSpacerViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtAltThought_Spacer",
                    spacerType = SpacerItemContent.Dimension(R.dimen.text_content_widget_half_vertical_padding)
                ),
                TextContentWidget().provideTextViewModelDefault(
                    lifecycleOwnerProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtAltThought_ThinkingRatingContent",
                    text = lifecycleViewModelProvider.context
                        .getString(R.string.rating_percent_fmt, (record.thinkingRating ?: 0))
                        .rawString(),
                ),
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtAltThought_Subheader",
                    content = R.string.alt_thought_record_alternative_header.stringResource(),
                    enabled = true,
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtAltThought_Input",
                    initialInput = record.helpful ?: "",
                    titleText = R.string
                        .alt_thought_record_alternative_input_title
                        .stringResource(),
                    hintText = assignedTherapy
                        .getInputHintRes(InputHintKey.AltThoughtInputHint)
                        .stringResource(),
                ),
            )
        }

    }

    /**
     * Mirrors ThinkingRatingPage for the alternative thought. It echoes record.helpful and
     * seeds the slider from alternativeRating, falling back to 0 when that is null.
     */
    class AlternativeRatingPage(private val record: AltSelnoToInput) : SelnoToPage() {

        /**
         * The slider here starts at record.helpfulRating, or 0 when that is null; a stored 80
         * opens it at 80. The echoed text above it is record.helpful, the same field seeded into
         * the input on AlternativeThoughtPage, and the header uses alternative_thought_highlight.
         */
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // Same four-widget order as ThinkingRatingPage: subheader, echoed text, H1 header,
            // slider, with keys using a Key suffix instead of the underscore style.
            return listOf(
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtAltThoughtRatingSubHeaderKey",
                    content = R.string.alt_thought_record_alternative_header.stringResource(),
                    enabled = true,
                ),
                TextContentWidget().provideTextViewModelDefault(
                    lifecycleOwnerProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtAltThoughtRatingContentKey",
                    text = record.helpful?.rawString() ?: "".rawString(),
                ),
                HeaderWidget().provideHeaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtAltThoughtRatingHeaderKey",
                    content = R.string
                        .alt_thought_record_alt_thought_rating_header
                        .stringResource(),
                    hint = R.string.alternative_thought_highlight.stringResource(),
                    style = HeaderStyle.H1,
                ),
                PercentSliderItem().provideSessionNameViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtAltThoughtRatingSliderKey",
                    progress = record.helpfulRating ?: 0
                ),
            )
        }

    }

    /**
     * Gathers every answer into one JournalEntryWidget card built from
     * SelnoToActivityRecord.create, with showDetails set to false, under a summary header and a
     * tap_back_changes subheader.
     */
    class SummaryPage(private val record: AltSelnoToInput) : SelnoToPage() {

        /**
         * Unlike the other pages, the header is given enabled = true and the subheader gets no
         * enabled argument, so the subheader uses whatever default provideSubheaderViewModel
         * declares. assignedTherapy is not used on this page.
         */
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
                    viewModelKey = "AltThoughtSummaryHeaderKey",
                    content = R.string.shared_summary_header.stringResource(),
                    enabled = true,
                    style = HeaderStyle.H1,
                ),
                ActivitySubheaderWidget().provideSubheaderViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughSummarySubheaderKey",
                    content = R.string.tap_back_changes.stringResource(),
                ),
                JournalEntryWidget().provideSelnoToViewModel(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = "AltThoughtSummaryCardKey",
                    selnoTo = SelnoToActivityRecord.create(
                        date = record.date ?: Date(),
                        doing = record.doing,
                        feeling = record.feeling,
                        thinking = record.thinking,
                        thinkingRating = record.thinkingRating,
                        helpful = record.helpful,
                        helpfulRating = record.helpfulRating,
                    ),
                    showDetails = false,
                ),
            )
        }

    }

}
