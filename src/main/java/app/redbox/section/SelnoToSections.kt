/*
 * Builds the widget lists for the pages of an alternative thought record: an opening summary,
 * rating the automatic thought, writing a helpful alternative, rating that alternative, and a
 * closing summary card. Every section reads from an AltThoughtRecordInput, the alias used here for
 * AltSelnoToInput. Most pages repeat the previous step's answer above their own prompt, so the
 * thought being rated or replaced stays on screen. Ratings drive PercentSliderItem widgets and
 * default to 0 when unset, while text defaults to empty. Widgets get their view models from the
 * ViewModelHost under a string label, and input hints come from AssignedTherapy through
 * getInputHintRes.
 */
package app.redbox.section

import app.core.base.ViewModelHost
import app.reminder.HeaderStyle
import app.alnoro.state.rawString
import app.alnoro.state.stringResource
import app.viewmodel3.provideContentViewModel
import app.viewmodel3.provideContextViewModel
import app.viewmodel3.provideSessionNameViewModel
import app.viewmodel3.provideSpacerViewModel
import app.viewmodel3.provideTextViewModel
import app.viewmodel3.provideSelnoToViewModel
import app.viewmodel3.provideTitledInputViewModel
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy
import selnoto.alternative.AltSelnoToInput as AltThoughtRecordInput
import app.hints.InputHint as AltThoughtInput
import therapy.getInputHintRes
import widget.Widget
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
 * As in EmotionSections, the private constructor limits subclasses to the nested classes below.
 * Each of them returns a fixed-length list from createItems.
 */
abstract class SelnoToSections private constructor() : PageBuilder {

    /**
     * Opening summary of what the user was doing, feeling and thinking. Each missing field shows
     * as empty text rather than being left out, so all three header and content pairs are always
     * present. The header and subheader names are the same strings used in
     * SelnoToSummarySection.
     */
    class AltThoughtSummarySection(private val record: AltThoughtRecordInput) :
            SelnoToSections() {

        /**
         * Eight widgets. The list opens with an H1 header and a subheader text row, whose last
         * argument is false, unlike the other text rows. Three subheader-and-content pairs follow,
         * for doing, feeling and thinking.
         */
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            return listOf(
                HeaderWidget().provideContentViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtSummary_Header",
                        stringResource(R.string.redbox_alt_thought_record_introduction_summary_header),
                        enabled = true,
                        style = HeaderStyle.H1
                ),
                TextContentWidget().provideTextViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtSummary_SubHeader",
                        stringResource(R.string.redbox_alt_thought_record_introduction_summary_subheader),
                        false
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtSummary_Doing_Header",
                        stringResource(R.string.redbox_alt_doing_header),
                        enabled = true
                ),
                TextContentWidget().provideTextViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtSummary_Doing_Content",
                        (record.doing ?: "").rawString()
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtSummary_Feeling_Header",
                        stringResource(R.string.redbox_alt_feeling_header),
                        enabled = true
                ),
                TextContentWidget().provideTextViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtSummary_Feeling_Content",
                        (record.feeling ?: "").rawString()
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtSummary_Thinking_Header",
                        stringResource(R.string.redbox_alt_thinking_header),
                        enabled = true
                ),
                TextContentWidget().provideTextViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtSummary_Thinking_Content",
                        (record.thinking ?: "").rawString()
                )
            )
        }

    }

    class AltThoughtThinkingRatingSection(private val record: AltThoughtRecordInput) :
            SelnoToSections() {

        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // Shows the thinking text under its subheader. Below it comes an H1 rating header with
            // the automatic_thought_highlight string as its hint, and then a slider. A null
            // thinkingRating starts the slider at 0, so on this page an unrated thought and a
            // rating of 0 look the same.
            return listOf(
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    "AltThoughtThinkingRating_Subheader",
                    stringResource(R.string.redbox_alt_thought_record_thinking_header),
                    enabled = true
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    "AltThoughtThinkingRating_Content",
                    (record.thinking ?: "").rawString()
                ),
                HeaderWidget().provideContentViewModel(
                    lifecycleViewModelProvider,
                    "AltThoughtThinkingRating_Header",
                    stringResource(R.string.redbox_alt_thought_record_thinking_rating_header),
                    hint = stringResource(R.string.automatic_thought_highlight),
                    style = HeaderStyle.H1
                ),
                PercentSliderItem().provideSessionNameViewModel(
                    lifecycleViewModelProvider,
                    "AltThoughtThinkingRating_Slider",
                    record.thinkingRating ?: 0
                )
            )
        }

    }

    class AltThoughtAlternativeSection(private val record: AltThoughtRecordInput) :
            SelnoToSections() {

        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // Recaps the thinking and its rating before asking for the alternative, with a
            // half-height spacer between the thought and its rating. The rating row is formatted
            // through the host's context with R.string.rating_percent_fmt, and a null
            // thinkingRating is formatted as 0 rather than hidden. The input is prefilled from
            // helpful, and its hint is the therapy's resource for
            // AltThoughtInput.AltThoughtInputHint.
            return listOf(
                ActivitySubheaderWidget().provideContextViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtAltThought_ThinkingSubeader",
                        stringResource(R.string.redbox_alt_thought_record_thinking_header),
                        true
                ),
                TextContentWidget().provideTextViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtAltThought_ThinkingContent",
                        (record.thinking ?: "").rawString()
                ),
                ButtonItem2().provideSpacerViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtAltThought_Spacer",
                        SpacerItemContent.Dimension(R.dimen.text_content_widget_half_vertical_padding)
                ),
                TextContentWidget().provideTextViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtAltThought_ThinkingRatingContent",
                        lifecycleViewModelProvider.context.getString(R.string.rating_percent_fmt,
                                record.thinkingRating ?: 0
                        ).rawString()
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtAltThought_Subheader",
                        stringResource(R.string.redbox_alt_thought_record_alternative_header),
                        enabled = true
                ),
                InputFieldWidget().provideTitledInputViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtAltThought_Input",
                        record.helpful ?: "",
                        stringResource(R.string.alt_thought_record_alternative_input_title),
                        stringResource(assignedTherapy.getInputHintRes(AltThoughtInput.AltThoughtInputHint))
                )
            )
        }

    }

    class AltThoughtRatingSection(private val record: AltThoughtRecordInput) :
            SelnoToSections() {

        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // Mirrors AltThoughtThinkingRatingSection for the alternative. The helpful text is
            // repeated under the same alternative subheader string used on the previous page. It
            // is followed by an H1 header hinted with realistic_thought_highlight and a slider
            // that starts at helpfulRating, or at 0 when that is null.
            return listOf(
                ActivitySubheaderWidget().provideContextViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtAltThoughtRatingSubHeaderKey",
                        stringResource(R.string.redbox_alt_thought_record_alternative_header),
                        enabled = true
                ),
                TextContentWidget().provideTextViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtAltThoughtRatingContentKey",
                        (record.helpful ?: "").rawString()
                ),
                HeaderWidget().provideContentViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtAltThoughtRatingHeaderKey",
                        stringResource(R.string.redbox_alt_thought_record_alt_thought_rating_header),
                        hint = stringResource(R.string.realistic_thought_highlight),
                        style = HeaderStyle.H1
                ),
                PercentSliderItem().provideSessionNameViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtAltThoughtRatingSliderKey",
                        record.helpfulRating ?: 0
                )
            )
        }

    }

    class SelnoToSummarySection(private val record: AltThoughtRecordInput) :
            SelnoToSections() {

        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // Builds the closing card from every field of the record. Nullable text and ratings go
            // to SelnoToActivityRecord.create unchanged. A missing date, however, is replaced with
            // a new Date() taken when createItems runs, so each rebuild of an undated record
            // stamps the current time.
            return listOf(
                HeaderWidget().provideContentViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtSummary_Header",
                        stringResource(R.string.redbox_alt_thought_record_summary_header),
                        enabled = true,
                        style = HeaderStyle.H1
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtSummary_SubHeader",
                        stringResource(R.string.redbox_alt_thought_record_summary_sub_header)
                ),
                JournalEntryWidget().provideSelnoToViewModel(
                        lifecycleViewModelProvider,
                        "AltThoughtSummaryCardKey",
                        SelnoToActivityRecord.create(
                            date = record.date ?: Date(),
                            doing = record.doing,
                            feeling = record.feeling,
                            thinking = record.thinking,
                            thinkingRating = record.thinkingRating,
                            helpful = record.helpful,
                            helpfulRating = record.helpfulRating
                        ),
                        false
                )
            )
        }

    }

    /**
     * The companion has no body, so it adds no members to SelnoToSections.
     */
    companion object

}
