package app.redbox.section

import app.core.base.ViewModelHost
import app.reminder.HeaderStyle
import app.alnoro.state.rawString
import app.alnoro.state.stringResource
import app.viewmodel3.provideContentViewModel
import app.viewmodel3.provideContextViewModel
import app.viewmodel3.provideSpacerViewModel
import app.viewmodel3.provideTextViewModel
import app.viewmodel3.provideSelnoToViewModel
import app.viewmodel3.provideTitledInputViewModel
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy
import inputhints.HintKey
import thoughtinput.SelnoToInput
import therapy.getInputHintLabelRes
import widget.Widget
import viewbinding.ButtonItem2
import viewbinding.SpacerItemContent
import widget.ActivitySubheaderWidget
import widget.HeaderWidget
import widget.InputFieldWidget
import widget.JournalEntryWidget
import widget.TextContentWidget

/**
 * Each subclass builds one page of the thought record flow. The record is nullable on every page,
 * and a null record behaves like one with every field unanswered: inputs and echoed text start as
 * empty strings.
 */
sealed class SelnoToSection: PageBuilder {
    /**
     * First page: asks what the user was doing. The H1 header carries the situation highlight as
     * its title, and the input label comes from the assigned therapy's hint for
     * HintKey.DoingInputHint.
     */
    class DoingSection(private val record: SelnoToInput?): SelnoToSection() {
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // Header, sub header and input appear in that order, so the question is read before
            // the field. The sub header text is reused on later pages above the echoed answer.
            return listOf(
                HeaderWidget().provideContentViewModel(
                    lifecycleViewModelProvider,
                    key = "Header",
                    model = R.string.thought_record_doing_question.stringResource(),
                    title = R.string.situation_highlight.stringResource(),
                    headerStyle = HeaderStyle.H1
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    key = "Sub header",
                    model = R.string.thought_record_doing_header.stringResource(),
                    true
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider,
                    key = "Doing Input",
                    model = record?.doing ?: "",
                    hint = R.string.thought_record_doing_input_title.stringResource(),
                    label = assignedTherapy.getInputHintLabelRes(HintKey.DoingInputHint).stringResource()
                )
            )
        }
    }

    /**
     * Second page: the "doing" answer is shown read-only under the same sub header text as the
     * first page. The feeling question follows with its own H1 header and therapy-specific hint
     * label.
     */
    class FeelingSection(private val record: SelnoToInput?): SelnoToSection() {
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // The echoed sub header and content use keys prefixed "Doing" so they stay distinct
            // from the "Feeling" widgets in the same list.
            return listOf(
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    key = "Doing Sub header",
                    model = R.string.thought_record_doing_header.stringResource(),
                    true
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    key = "Doing Content",
                    model = (record?.doing ?: "").rawString()
                ),
                HeaderWidget().provideContentViewModel(
                    lifecycleViewModelProvider,
                    key = "Feeling Header",
                    model = R.string.edit_thought_record_feeling_header.stringResource(),
                    isFinal = false,
                    title = R.string.emotion_highlight.stringResource(),
                    headerStyle = HeaderStyle.H1
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    key = "Feeling Sub header",
                    model = R.string.thought_record_feeling_header.stringResource(),
                    true
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider,
                    key = "Feeling Input",
                    model = (record?.feeling ?: ""),
                    hint = R.string.edit_thought_record_feeling_input_title.stringResource(),
                    label = assignedTherapy.getInputHintLabelRes(HintKey.FeelingInputHint).stringResource()
                )
            )
        }
    }

    /**
     * Third page: echoes both earlier answers, doing then feeling, each under its original sub
     * header, before asking for the thinking input.
     */
    class FullRecordSection(private val record: SelnoToInput?): SelnoToSection() {
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // Keys are prefixed by step ("Doing", "Feeling", "Thinking"), so no two widgets in
            // this list share a key.
            return listOf(
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    key = "Doing Sub header",
                    model = R.string.thought_record_doing_header.stringResource(),
                    true
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    key = "Doing Content",
                    model = (record?.doing ?: "").rawString()
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    key = "Feeling Sub header",
                    model = R.string.thought_record_feeling_header.stringResource(),
                    true
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    key = "Feeling Content",
                    model = (record?.feeling ?: "").rawString()
                ),
                HeaderWidget().provideContentViewModel(
                    lifecycleViewModelProvider,
                    key = "Thinking Header",
                    model = R.string.redbox_thought_record_thinking_header.stringResource(),
                    title = R.string.thought_highlight.stringResource(),
                    headerStyle = HeaderStyle.H1
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    key = "Thinking Sub header",
                    model = R.string.thought_record_thinking_header.stringResource(),
                    true
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider,
                    key = "Thinking Input",
                    model = (record?.thinking ?: ""),
                    hint = R.string.thought_record_thinking_input_title.stringResource(),
                    label = assignedTherapy.getInputHintLabelRes(HintKey.ThinkingInputHint).stringResource()
                )
            )
        }
    }

    /**
     * Summary page: builds a started SelnoToActivityRecord from the three answers. Fields
     * are passed as nullable values without an empty-string fallback, so a null record yields a
     * record with all three fields null.
     */
    class ThoughtSummarySection(private val record: SelnoToInput?): SelnoToSection() {
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // The journal entry starts collapsed. The list ends with a spacer sized by the button
            // padding dimension.
            return listOf(
                HeaderWidget().provideContentViewModel(
                    lifecycleViewModelProvider,
                    key = "Header",
                    model = R.string.redbox_thought_record_summary_header.stringResource(),
                    isFinal = true,
                    headerStyle = HeaderStyle.H1
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    key = "Feeling Sub header",
                    model = R.string.redbox_thought_record_summary_sub_header.stringResource(),
                    label = R.string.title_home.stringResource()
                ),
                JournalEntryWidget().provideSelnoToViewModel(
                    lifecycleViewModelProvider,
                    key = "Thought Record",
                    model = SelnoToActivityRecord.createStarted(
                        doing = record?.doing,
                        feeling = record?.feeling,
                        thinking = record?.thinking
                    ),
                    forceExpand = false
                ),
                ButtonItem2().provideSpacerViewModel(
                    lifecycleViewModelProvider,
                    key = "Spacer",
                    model = SpacerItemContent.Dimension(R.dimen.redbox_thought_record_button_padding)
                )
            )
        }
    }
}
