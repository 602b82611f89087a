/*
 * Builds the widget lists for the four pages of a guided record, which asks in turn what the user
 * was doing, feeling and thinking and then shows a summary. Each page is a subclass of a sealed
 * PageBuilder. Its createItems turns an optional SelnoToInput, a ViewModelHost and the
 * AssignedTherapy into a List<Widget>. Each question page repeats the earlier answers as plain
 * text above one new input field, and that field is prefilled from the same record. A null record
 * or a null field shows as an empty string.
 */
package app.redbox.section

import app.core.base.ViewModelHost
import widget.Widget
import app.reminder.HeaderStyle
import app.alnoro.state.rawString
import app.alnoro.state.stringResource
import app.viewmodel3.provideContentViewModel
import app.viewmodel3.provideContextViewModel
import app.viewmodel3.provideTextViewModel
import app.viewmodel3.provideTitledInputViewModel
import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy
import therapy.getInputHintLabelRes
import inputhints.HintKey
import thoughtinput.SelnoToInput
import widget.ActivitySubheaderWidget
import widget.HeaderWidget
import widget.InputFieldWidget
import widget.TextContentWidget

/**
 * Sealed, so the set of pages is closed and a when over SelnoToSteps can cover all four subclasses
 * without an else branch.
 */
sealed class SelnoToSteps : PageBuilder {

    /**
     * First page: a large header and an input for what the user was doing, with no earlier answers
     * to repeat.
     */
    class DoingSection(
        private val record: SelnoToInput?,
    ) : SelnoToSteps() {
        /**
         * The input starts with record.doing, or empty text when the record or that field is null.
         * Its hint is looked up on assignedTherapy with HintKey.DoingInputHint, so the same page
         * can show a different hint for a different therapy.
         */
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy,
        ): List<Widget> {
            // Each widget gets a name string that differs from the others in this list, and the
            // list order is the order in which the widgets are returned to the caller.
            return listOf(
                HeaderWidget().provideContentViewModel(
                    lifecycleViewModelProvider,
                    "Header",
                    R.string.thought_record_doing_question.stringResource(),
                    hint = R.string.situation_highlight.stringResource(),
                    style = HeaderStyle.H1
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    "Sub header",
                    R.string.thought_record_doing_header.stringResource(),
                    true,
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider,
                    "Doing Input",
                    record?.doing ?: "",
                    R.string.thought_record_doing_input_title.stringResource(),
                    hintText = assignedTherapy.getInputHintLabelRes(HintKey.DoingInputHint).stringResource(),
                ),
            )
        }
    }

    /**
     * Second page: it shows the doing answer as text and then asks for the feeling. The saved
     * answer is user text, so it is wrapped with rawString, while every label comes from an
     * R.string id through stringResource.
     */
    class DoingFeelingSection(private val record: SelnoToInput?) : SelnoToSteps() {
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy,
        ): List<Widget> {
            // The feeling header passes enabled = false, while the thinking header on the next
            // page leaves that parameter at its default. The input is prefilled from
            // record.feeling and takes its hint from HintKey.FeelingInputHint.
            return listOf(
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    "Doing Sub header",
                    R.string.thought_record_doing_header.stringResource(),
                    true,
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    "Doing Content",
                    (record?.doing ?: "").rawString(),
                ),

                HeaderWidget().provideContentViewModel(
                    lifecycleViewModelProvider,
                    "Feeling Header",
                    R.string.edit_thought_record_feeling_header.stringResource(),
                    enabled = false,
                    hint = R.string.emotion_highlight.stringResource(),
                    style = HeaderStyle.H1,
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    "Feeling Sub header",
                    R.string.thought_record_feeling_header.stringResource(),
                    true,
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider,
                    "Feeling Input",
                    record?.feeling ?: "",
                    R.string.edit_thought_record_feeling_input_title.stringResource(),
                    hintText = assignedTherapy.getInputHintLabelRes(HintKey.FeelingInputHint).stringResource(),
                ),
            )
        }
    }

    /**
     * Third page: both earlier answers appear as sub header and text pairs, doing before feeling,
     * ahead of the thinking header and its input.
     */
    class DoingFeelingThinkingSection(
        private val record: SelnoToInput?
    ) : SelnoToSteps() {
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy,
        ): List<Widget> {
            // The labels reuse the thought_record_*_header strings that every page uses for the
            // repeated answers, so changing one of those strings changes it on each page that
            // shows that answer.
            return listOf(
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    "Doing Sub header",
                    R.string.thought_record_doing_header.stringResource(),
                    true,
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    "Doing Content",
                    (record?.doing ?: "").rawString(),
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    "Feeling Sub header",
                    R.string.thought_record_feeling_header.stringResource(),
                    true,
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    "Feeling Content",
                    (record?.feeling ?: "").rawString(),
                ),

                HeaderWidget().provideContentViewModel(
                    lifecycleViewModelProvider,
                    "Thinking Header",
                    R.string.edit_thought_record_thinking_header.stringResource(),
                    hint = R.string.thought_highlight.stringResource(),
                    style = HeaderStyle.H1,
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    "Thinking Sub header",
                    R.string.thought_record_thinking_header.stringResource(),
                    true,
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider,
                    "Thinking Input",
                    record?.thinking ?: "",
                    R.string.edit_thought_record_thinking_input_title.stringResource(),
                    hintText = assignedTherapy.getInputHintLabelRes(HintKey.ThinkingInputHint).stringResource(),
                ),
            )
        }
    }

    /**
     * Final page: it builds only read-only text, listing the three answers in the same doing,
     * feeling, thinking order as the pages that collected them, and it has no input field.
     */
    class SummarySection(private val record: SelnoToInput?) : SelnoToSteps() {

        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy,
        ): List<Widget> {
            // The header passes enabled = true. The tap_back_changes sub header is the only
            // ActivitySubheaderWidget in this file that omits the trailing true argument, so it
            // gets that parameter's default.
            return listOf(
                HeaderWidget().provideContentViewModel(
                    lifecycleViewModelProvider,
                    "Header",
                    R.string.shared_summary_header.stringResource(),
                    enabled = true,
                    style = HeaderStyle.H1,
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    "Sub header",
                    R.string.tap_back_changes.stringResource(),
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    "Doing Sub header",
                    R.string.thought_record_doing_header.stringResource(),
                    true,
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    "Doing Content",
                    (record?.doing ?: "").rawString(),
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    "Feeling Sub header",
                    R.string.thought_record_feeling_header.stringResource(),
                    true,
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    "Feeling Content",
                    (record?.feeling ?: "").rawString(),
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    "Thinking Sub header",
                    R.string.thought_record_thinking_header.stringResource(),
                    true,
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    "Thinking Content",
                    (record?.thinking ?: "").rawString(),
                ),
            )
        }
    }
}
