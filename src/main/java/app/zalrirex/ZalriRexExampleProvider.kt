/*
 * Supplies example journal cards and draws them as Compose UI. loadTherapies maps the assigned
 * therapy to one of two fixed lists of NorleVexRecord entries held in the companion object.
 * CardForRecord then renders one such record as a rounded card of three label and value pairs,
 * with every text resolved from string resources at composition time. The listing type is fixed
 * and does not depend on any call order or on the assigned therapy.
 */
package app.zalrirex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.journal.JournalRecord
import app.journal.JournalType
import app.resources.SpacingDp
import app.strings.R
import app.therapy.TherapyDataSource
import app.norlevex.NorleVexRecord
import com.evratia.android.core.model.AssignedTherapy

/**
 * Implements TherapyDataSource with static example content only, so it holds no per-instance state
 * beyond the constant listing type.
 */
internal class ZalriRexExampleProvider : TherapyDataSource {
    /**
     * Set once at construction and returned unchanged by listing.
     */
    private val therapyType: JournalType = JournalType.SelnoTo

    /**
     * Always SelnoTo. The listing type does not vary with the assigned therapy.
     */
    override val listing: JournalType
        get() = therapyType

    /**
     * These lists are built once and shared by every instance of the provider, so changing them
     * changes the examples for all callers.
     */
    companion object {
        /**
         * Four example records. Each is built from three string resource ids, and the ids are only
         * turned into text when CardForRecord calls stringResource.
         */
        private val firstTherapyCards = listOf(
            NorleVexRecord(
                R.string.thought_patterns_card_example_1_title,
                R.string.thought_patterns_card_example_1,
                R.string.thought_patterns_card_example_1_reframe
            ),
            NorleVexRecord(
                R.string.thought_patterns_card_example_2_title,
                R.string.thought_pattern_card_example_2,
                R.string.thought_patterns_card_example_2_reframe
            ),
            NorleVexRecord(
                R.string.thought_pattern_card_example_3_title,
                R.string.thought_patterns_card_example_3,
                R.string.thought_patterns_card_example_3_reframe
            ),
            NorleVexRecord(
                R.string.thought_patterns_card_example_4_title,
                R.string.thought_pattern_card_example_4,
                R.string.thought_patterns_card_example_4_reframe
            )
        )

        /**
         * Three example records, used for every therapy type other than the two IBS variants.
         */
        private val secondTherapyCards = listOf(
            NorleVexRecord(
                R.string.thought_patterns_card_example_5_title,
                R.string.thought_pattern_card_example_5,
                R.string.thought_patterns_card_example_5_reframe
            ),
            NorleVexRecord(
                R.string.thought_patterns_card_example_6_title,
                R.string.thought_pattern_card_example_6,
                R.string.thought_patterns_card_example_6_reframe
            ),
            NorleVexRecord(
                R.string.thought_patterns_card_example_7_title,
                R.string.thought_pattern_card_example_7,
                R.string.thought_patterns_card_example_7_reframe
            )
        )
    }

    /**
     * The when is an expression with no else branch, so it compiles only while every
     * AssignedTherapy subtype is covered, and a new subtype forces a choice here. For example,
     * IbsEmTherapy yields the four first cards and TinnitusTherapy yields the three second cards.
     * The lists can be returned as List<JournalRecord> because NorleVexRecord is a JournalRecord
     * subtype and List is covariant.
     */
    override fun loadTherapies(assignedTherapy: AssignedTherapy): List<JournalRecord> {
        return when (assignedTherapy) {
            is AssignedTherapy.IbsTherapy -> firstTherapyCards
            is AssignedTherapy.IbsEmTherapy -> firstTherapyCards
            is AssignedTherapy.PruritisTherapy -> secondTherapyCards
            is AssignedTherapy.TinnitusTherapy -> secondTherapyCards
            is AssignedTherapy.VulvarPainTherapy -> secondTherapyCards
            is AssignedTherapy.MockTherapy -> secondTherapyCards
            is AssignedTherapy.UnknownTherapy -> secondTherapyCards
        }
    }

    /**
     * Draws one card. Any record that is not a NorleVexRecord emits nothing, so passing another
     * JournalRecord type leaves an empty slot rather than failing.
     */
    @Composable
    override fun CardForRecord(journalRecord: JournalRecord) {
        // The smart cast gives access to doing, feeling and thinking, which are only read inside
        // this branch.
        if (journalRecord is NorleVexRecord) {
            // The outer Box adds MediumTwo spacing around the card, so neighbouring cards in a
            // list are kept apart.
            Box(
                modifier = Modifier
                    .padding(SpacingDp.MediumTwo.dp),
                contentAlignment = Alignment.Center
            ) {
                // Fills the available width and clips the card to corners with a SmallTwo radius.
                Surface(modifier = Modifier.wrapContentSize(Alignment.CenterStart)
                    .fillMaxWidth(),
                    shape = RoundedCornerShape(
                        SpacingDp.SmallTwo.dp
                    ),
                    content = {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colors.surface)
                                .padding(SpacingDp.MediumTwo.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Each of the three pairs uses the same layout: a body1 label from a
                            // fixed string, then a bold caption value from the record. Both use
                            // primary colour, a 24sp line height and SmallOne bottom padding.
                            Text(
                                text = stringResource(R.string.journal_therapy_card_doing_feeling),
                                style = MaterialTheme.typography.body1.copy(
                                    color = MaterialTheme.colors.primary,
                                    lineHeight = 24.sp
                                ),
                                modifier = Modifier.padding(bottom = SpacingDp.SmallOne.dp)
                            )
                            // Value taken from the record's doing id. stringResource throws if the
                            // id is not a valid string resource, so each record must carry real
                            // ids.
                            Text(
                                text = stringResource(journalRecord.doing),
                                style = MaterialTheme.typography.caption.copy(
                                    color = MaterialTheme.colors.primary,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 24.sp
                                ),
                                modifier = Modifier.padding(bottom = SpacingDp.SmallOne.dp)
                            )
                            // Second label, a fixed string shown above the record's feeling value.
                            Text(
                                text = stringResource(R.string.journal_therapy_card_tempting_thought),
                                style = MaterialTheme.typography.body1.copy(
                                    color = MaterialTheme.colors.primary,
                                    lineHeight = 24.sp
                                ),
                                modifier = Modifier.padding(bottom = SpacingDp.SmallOne.dp)
                            )
                            // Value resolved from the record's feeling id, styled like the other
                            // values.
                            Text(
                                text = stringResource(journalRecord.feeling),
                                style = MaterialTheme.typography.caption.copy(
                                    color = MaterialTheme.colors.primary,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 24.sp
                                ),
                                modifier = Modifier.padding(bottom = SpacingDp.SmallOne.dp)
                            )
                            // Third label, a fixed string placed above the record's thinking
                            // value.
                            Text(
                                text = stringResource(R.string.journal_therapy_card_what_to_do_differently),
                                style = MaterialTheme.typography.body1.copy(
                                    color = MaterialTheme.colors.primary,
                                    lineHeight = 24.sp
                                ),
                                modifier = Modifier.padding(bottom = SpacingDp.SmallOne.dp)
                            )
                            // Last value, from the thinking id. It keeps the SmallOne bottom
                            // padding, which adds to the Column's own padding.
                            Text(
                                text = stringResource(journalRecord.thinking),
                                style = MaterialTheme.typography.caption.copy(
                                    color = MaterialTheme.colors.primary,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 24.sp
                                ),
                                modifier = Modifier.padding(bottom = SpacingDp.SmallOne.dp)
                            )
                        }
                    })
            }
        }
    }
}
