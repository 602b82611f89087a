/*
 * Builds the widget lists for a four-step thought record: what the user was doing, then the
 * feeling, then the thinking, then a summary journal entry. Each step after the first shows the
 * earlier answers as read-only text above the next input, so the pages grow from the same
 * SelnoToInput. The input is nullable throughout. The text and input steps turn a null record or
 * field into an empty string, while the summary passes nulls on. Input hints are looked up on the
 * assigned therapy by HintKey, and each widget gets a view model from the ViewModelHost under a
 * key that is unique within its list.
 */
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
 * Sealed, so these four steps are the only SelnoToSection subtypes. Each one builds new widgets on
 * every createItems call and keeps no other state than the record it was given.
 */
sealed class SelnoToSection: PageBuilder {
    /**
     * First step: an H1 question header with the situation hint, a subheader, and the doing input
     * prefilled from record?.doing.
     */
    class DoingSection(private val record: SelnoToInput?): SelnoToSection() {
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // A null record or a null doing value starts the input empty. The hint label comes
            // from the therapy's DoingInputHint entry.
            return listOf(
                HeaderWidget().provideContentViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Header",
                    content = R.string.thought_record_doing_question.stringResource(),
                    hint = R.string.situation_highlight.stringResource(),
                    style = HeaderStyle.H1
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Sub header",
                    content = R.string.thought_record_doing_header.stringResource(),
                    true
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Doing Input",
                    initialInput = record?.doing ?: "",
                    titleText = R.string.thought_record_doing_input_title.stringResource(),
                    hintText = assignedTherapy.getInputHintLabelRes(HintKey.DoingInputHint).stringResource()
                )
            )
        }
    }

    /**
     * Second step: shows the doing answer under the same subheader string the first step used,
     * then an H1 feeling header with the emotion hint and the feeling input.
     */
    class FeelingSection(private val record: SelnoToInput?): SelnoToSection() {
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // The feeling header is passed enabled = false, whereas both summary headers in these
            // sections pass true. The feeling input falls back to "" when the record or its
            // feeling is null.
            return listOf(
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Doing Sub header",
                    content = R.string.thought_record_doing_header.stringResource(),
                    true
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Doing Content",
                    text = (record?.doing ?: "").rawString()
                ),
                HeaderWidget().provideContentViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Feeling Header",
                    content = R.string.edit_thought_record_feeling_header.stringResource(),
                    enabled = false,
                    hint = R.string.emotion_highlight.stringResource(),
                    style = HeaderStyle.H1
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Feeling Sub header",
                    content = R.string.thought_record_feeling_header.stringResource(),
                    true
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Feeling Input",
                    initialInput = (record?.feeling ?: ""),
                    titleText = R.string.edit_thought_record_feeling_input_title.stringResource(),
                    hintText = assignedTherapy.getInputHintLabelRes(HintKey.FeelingInputHint).stringResource()
                )
            )
        }
    }

    /**
     * Third step: shows both the doing and feeling answers, each under its own subheader, then
     * asks for the thinking answer under an H1 header with the thought hint.
     */
    class FullRecordSection(private val record: SelnoToInput?): SelnoToSection() {
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // Keys such as "Doing Content" and "Feeling Content" repeat those of the second
            // section but stay unique inside this list. A missing thinking value prefills the
            // input with "".
            return listOf(
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Doing Sub header",
                    content = R.string.thought_record_doing_header.stringResource(),
                    true
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Doing Content",
                    text = (record?.doing ?: "").rawString()
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Feeling Sub header",
                    content = R.string.thought_record_feeling_header.stringResource(),
                    true
                ),
                TextContentWidget().provideTextViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Feeling Content",
                    text = (record?.feeling ?: "").rawString()
                ),
                HeaderWidget().provideContentViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Thinking Header",
                    content = R.string.redbox_thought_record_thinking_header.stringResource(),
                    hint = R.string.thought_highlight.stringResource(),
                    style = HeaderStyle.H1
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Thinking Sub header",
                    content = R.string.thought_record_thinking_header.stringResource(),
                    true
                ),
                InputFieldWidget().provideTitledInputViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Thinking Input",
                    initialInput = (record?.thinking ?: ""),
                    titleText = R.string.thought_record_thinking_input_title.stringResource(),
                    hintText = assignedTherapy.getInputHintLabelRes(HintKey.ThinkingInputHint).stringResource()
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
        /**
         * Lays out the summary header, a subheader whose hint is the title_home string, the
         * journal entry with showDetails off, and a closing spacer sized by
         * redbox_thought_record_button_padding.
         */
        override fun createItems(
            lifecycleViewModelProvider: ViewModelHost,
            assignedTherapy: AssignedTherapy
        ): List<Widget> {
            // Here the spacer comes last, after the journal entry, while in the emotion steps the
            // spacers sit before the echoed text. Each of the three record fields is read straight
            // from the nullable record with ?. and no default.
            return listOf(
                HeaderWidget().provideContentViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Header",
                    content = R.string.redbox_thought_record_summary_header.stringResource(),
                    enabled = true,
                    style = HeaderStyle.H1
                ),
                ActivitySubheaderWidget().provideContextViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Feeling Sub header",
                    content = R.string.redbox_thought_record_summary_sub_header.stringResource(),
                    hint = R.string.title_home.stringResource()
                ),
                JournalEntryWidget().provideSelnoToViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Thought Record",
                    selnoTo = SelnoToActivityRecord.createStarted(
                        doing = record?.doing,
                        feeling = record?.feeling,
                        thinking = record?.thinking
                    ),
                    showDetails = false
                ),
                ButtonItem2().provideSpacerViewModel(
                    lifecycleViewModelProvider,
                    viewModelKey = "Spacer",
                    spacerType = SpacerItemContent.Dimension(R.dimen.redbox_thought_record_button_padding)
                )
            )
        }
    }
}
