/*
 * Supplies a fixed set of three example emotion records and draws any one of them as a Compose
 * layout. loadTherapies builds the examples from string resource ids and returns the same three
 * whatever therapy is passed in. CardForRecord takes one record and shows, top to bottom, its
 * title, its message lines, an entries heading, and a rounded card of labelled values; the private
 * composables each draw one of these parts. No state is kept between calls, and every piece of
 * text is looked up from its resource id while the layout is being composed.
 */
package emotions.examples.provider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.evratia.android.core.model.AssignedTherapy

import emotions.EmotionStrings

import app.journal.JournalRecord
import app.journal.JournalType

import emotions.examples.EmotionRecordExample

import app.resources.SpacingDp

import app.therapy.TherapyDataSource

import app.typography.primary as toTitleStyle

/**
 * Every record this class hands out is an EmotionRecordExample, which is the only type
 * CardForRecord can draw.
 */
class EmotionRecordExampleProvider : TherapyDataSource {

    /**
     * Ties this source to the EmotionsRecord journal type.
     */
    override val listing = JournalType.EmotionsRecord

    /**
     * Builds a new list on each call, in the fixed order example 1, 2, 3. Each example takes a
     * title id, a list of three message ids, then three detail ids. The details are passed by
     * position, so they must follow the order of the constructor's parameters.
     */
    override fun loadTherapies(assignedTherapy: AssignedTherapy):  List<JournalRecord> = listOf(
        EmotionRecordExample(
            EmotionStrings.example1Title,
            listOf(
                EmotionStrings.example1Message1,
                EmotionStrings.example1Message2,
                EmotionStrings.example1Message3
            ),
            EmotionStrings.example1Detail1,
            EmotionStrings.example1Detail2,
            EmotionStrings.example1Detail3
        ),
        EmotionRecordExample(
            EmotionStrings.example2Title,
            listOf(
                EmotionStrings.example2Message1,
                EmotionStrings.example2Message2,
                EmotionStrings.example2Message3
            ),
            EmotionStrings.example2Detail1,
            EmotionStrings.example2Detail2,
            EmotionStrings.example2Detail3,
        ),
        EmotionRecordExample(
            EmotionStrings.example3Title,
            listOf(
                EmotionStrings.example3Message1,
                EmotionStrings.example3Message2,
                EmotionStrings.example3Message3
            ),
            EmotionStrings.example3Detail1,
            EmotionStrings.example3Detail2,
            EmotionStrings.example3Detail3
        )
    )

    /**
     * Pulls the title, messages, feeling, cause and improvement ids from the record and hands each
     * one to the matching private composable below.
     */
    @Composable
    override fun CardForRecord(journalRecord: JournalRecord) {
        // A record of any other JournalRecord type returns before anything is emitted, so it shows
        // up as empty space instead of throwing.
        val therapyEntry = journalRecord as? EmotionRecordExample ?: return
        Box(
            modifier = Modifier.padding(SpacingDp.MediumTwo.dp),
            contentAlignment = Alignment.Center
        ) {
            // The column is exactly as tall as its children and fills the width left inside the
            // box's MediumTwo padding.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
            ) {
                RecordTitle(therapyEntry.title)
                RecordBody(therapyEntry.messages)
                // The heading always comes from the shared recordEntriesTitle string, not from the
                // record, so it reads the same on all three examples.
                RecordEntryTitle(EmotionStrings.recordEntriesTitle)
                RecordCard(
                    feeling = therapyEntry.feeling,
                    cause = therapyEntry.cause,
                    improvement = therapyEntry.improvement
                )
            }
        }
    }

    /**
     * Starts from h3, runs it through the aliased primary extension, and then sets the primary
     * colour. Because copy runs last, its colour replaces any colour the extension set.
     */
    @Composable
    private fun RecordTitle(title: Int) {
        Text(
            text = stringResource(title),
            style = MaterialTheme.typography.h3.toTitleStyle()
                .copy(color = MaterialTheme.colors.primary),
            modifier = Modifier.padding(bottom = SpacingDp.SmallThree.dp)
        )
    }

    /**
     * Uses the same steps as RecordTitle but starts from caption, so this heading comes out
     * smaller than the record title.
     */
    @Composable
    private fun RecordEntryTitle(title: Int) {
        Text(
            text = stringResource(title),
            style = MaterialTheme.typography.caption.toTitleStyle()
                .copy(color = MaterialTheme.colors.primary),
            modifier = Modifier.padding(bottom = SpacingDp.SmallThree.dp)
        )

    }

    /**
     * Lays out one caption line per message id, top to bottom in list order.
     */
    @Composable
    private fun RecordBody(aidEntries: List<Int>) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            // An empty list still emits the column, just with no text lines in it. Each line ends
            // with a SmallThree bottom gap, including the last one.
            aidEntries.forEach { messageId ->
                Text(
                    text = stringResource(messageId),
                    style = MaterialTheme.typography.caption
                        .copy(color = MaterialTheme.colors.primary),
                    modifier = Modifier
                        .padding(bottom = SpacingDp.SmallThree.dp)
                )
            }
        }
    }

    /**
     * Takes three resource ids for the values. The label ids are fixed inside the method, so
     * callers can only change the values.
     */
    @Composable
    private fun RecordCard(feeling: Int, cause: Int, improvement: Int) {
        Card(
            modifier = Modifier
                .wrapContentHeight(Alignment.CenterVertically)
                .fillMaxWidth(),
            shape = RoundedCornerShape(SpacingDp.SmallTwo.dp)
        ) {
            // One shared line height lets the body1 labels and caption values line up on the same
            // 24sp rhythm, whatever line height each typography style has by default.
            val lineHeight = 24.sp
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.surface)
                    .padding(SpacingDp.MediumTwo.dp)
            ) {
                // The card is three label and value pairs in the fixed order feeling, cause,
                // improvement. Labels use body1 and values use bold caption, and each
                // line has the same small bottom gap.
                Text(
                    text = stringResource(EmotionStrings.feelingLabel),
                    style = MaterialTheme.typography.body1
                        .copy(color = MaterialTheme.colors.primary, lineHeight = lineHeight),
                    modifier = Modifier.padding(bottom = SpacingDp.SmallOne.dp)
                )
                // Resolves the caller's feeling id. An id that does not exist fails when the
                // layout is composed, not when the record is built.
                Text(
                    text = stringResource(feeling),
                    style = MaterialTheme.typography.caption.copy(
                        color = MaterialTheme.colors.primary,
                        fontWeight = FontWeight.Bold,
                        lineHeight = lineHeight
                    ),
                    modifier = Modifier.padding(bottom = SpacingDp.SmallOne.dp)
                )
                // The cause pair follows the same label-then-bold-value pattern as the feeling
                // pair above it.
                Text(
                    text = stringResource(EmotionStrings.causeLabel),
                    style = MaterialTheme.typography.body1
                        .copy(color = MaterialTheme.colors.primary, lineHeight = lineHeight),
                    modifier = Modifier.padding(bottom = SpacingDp.SmallOne.dp)
                )
                Text(
                    text = stringResource(cause),
                    style = MaterialTheme.typography.caption.copy(
                        color = MaterialTheme.colors.primary,
                        fontWeight = FontWeight.Bold,
                        lineHeight = lineHeight
                    ),
                    modifier = Modifier.padding(bottom = SpacingDp.SmallOne.dp)
                )
                // The improvement pair comes last and keeps its SmallOne bottom padding, so the
                // card's inner padding sits after that gap.
                Text(
                    text = stringResource(EmotionStrings.improvementLabel),
                    style = MaterialTheme.typography.body1
                        .copy(color = MaterialTheme.colors.primary, lineHeight = lineHeight),
                    modifier = Modifier.padding(bottom = SpacingDp.SmallOne.dp)
                )
                Text(
                    text = stringResource(improvement),
                    style = MaterialTheme.typography.caption.copy(
                        color = MaterialTheme.colors.primary,
                        fontWeight = FontWeight.Bold,
                        lineHeight = lineHeight
                    ),
                    modifier = Modifier.padding(bottom = SpacingDp.SmallOne.dp)
                )
            }
        }
    }
}
