/*
 * Pairs a therapy-dependent choice of fixed AltNorleVexRecord examples with a Compose card that
 * renders one of them. loadTherapies maps the assigned therapy to one of two lists that are built
 * once in the companion object and shared by every instance. CardForRecord then turns a single
 * record into stacked label and value texts, resolving each resource id through stringResource
 * while composing. Most spacing goes through the private withPadding extension, which keeps the
 * rows indented the same way.
 */
package app.zalrirex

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

import app.journal.JournalRecord
import app.journal.JournalType
import app.res.R
import app.resources.SpacingDp
import app.therapy.TherapyDataSource
import app.norlevex.AltNorleVexRecord

import com.evratia.android.core.model.AssignedTherapy

/**
 * Supplies fixed example alternative thought records for the AltSelnoTo journal type and
 * draws each one as a card. Labels use body1, and the example values use body2 in bold.
 */
class AltZalriRexExampleProvider : TherapyDataSource {
    /**
     * This getter is computed on every read and always yields JournalType.AltSelnoTo, which ties
     * this TherapyDataSource to that one journal type.
     */
    override val listing
        get() = JournalType.AltSelnoTo

    /**
     * Lays the record out from top to bottom. Doing, feeling and automatic thought each appear as
     * a label followed by its value, then comes the thought's believability line. Last is a
     * separately tinted block holding the alternative thought and its own believability line.
     */
    @Composable
    override fun CardForRecord(
        journalRecord: JournalRecord) {
        // Any record that is not an AltNorleVexRecord makes this composable emit nothing, so
        // a record of the wrong type leaves an empty slot instead of throwing.
        val record = journalRecord as? AltNorleVexRecord ?: return
        // The outer Box pads every side by MediumTwo so that the card keeps clear of the
        // container's edges, and it centres the card in that space.
        Box(
            modifier = Modifier
                .padding(SpacingDp.MediumTwo.dp),
            contentAlignment = Alignment.Center,
        ) {
            // wrapContentHeight lets the card grow to fit however many lines the resolved strings
            // wrap to. fillMaxWidth stretches it to the Box's padded width.
            Card(
                modifier = Modifier.wrapContentHeight(Alignment.CenterVertically)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(
                    SpacingDp.SmallTwo.dp),
            ) {
                // Every text style below copies this one line height, so body1 labels and bold
                // body2 values keep the same vertical rhythm even if the two typography styles
                // define different defaults.
                val lineHeight = 24.sp
                // background comes after fillMaxWidth in the chain, so the theme background colour
                // covers the card's full width and not only the widest text.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .background(MaterialTheme.colors.background),
                ) {
                    // This is the only row with extra top padding. It adds MediumTwo above, on top
                    // of withPadding's SmallOne bottom and MediumTwo sides, which separates the
                    // first line from the card's top edge.
                    Text(
                        text = stringResource(R.string.doing),
                        style = MaterialTheme.typography.body1.copy(
                            color = MaterialTheme.colors.onBackground,
                            lineHeight = lineHeight,
                        ),
                        modifier = Modifier.withPadding()
                            .padding(top = SpacingDp.MediumTwo.dp),
                    )

                    Text(
                        text = stringResource(record.doingResId),
                        style = MaterialTheme.typography.body2.copy(
                            color = MaterialTheme.colors.onBackground,
                            fontWeight = FontWeight.Bold,
                            lineHeight = lineHeight,
                        ),
                        modifier = Modifier.withPadding(),
                    )

                    Text(
                        text = stringResource(R.string.feeling),
                        style = MaterialTheme.typography.body1.copy(
                            color = MaterialTheme.colors.onBackground,
                            lineHeight = lineHeight,
                        ),
                        modifier = Modifier.withPadding(),
                    )

                    Text(
                        text = stringResource(record.feelingResId),
                        style = MaterialTheme.typography.body2.copy(
                            color = MaterialTheme.colors.onBackground,
                            fontWeight = FontWeight.Bold,
                            lineHeight = lineHeight,
                        ),
                        modifier = Modifier.withPadding(),
                    )

                    Text(
                        text = stringResource(R.string.automatic_thought),
                        style = MaterialTheme.typography.body1.copy(
                            color = MaterialTheme.colors.onBackground,
                            lineHeight = lineHeight,
                        ),
                        modifier = Modifier.withPadding(),
                    )

                    Text(
                        text = stringResource(record.thinkingResId),
                        style = MaterialTheme.typography.body2.copy(
                            color = MaterialTheme.colors.onBackground,
                            fontWeight = FontWeight.Bold,
                            lineHeight = lineHeight,
                        ),
                        modifier = Modifier.withPadding(),
                    )

                    // The rating is passed as the format argument of believability_out_of_10, and
                    // it is 90 in each record built below. Overriding bottom with SmallThree sets
                    // the gap before the tinted block that follows.
                    Text(
                        text = stringResource(
                            R.string.believability_out_of_10,
                            record.thinkingRatingValue,
                        ),
                        style = MaterialTheme.typography.body1.copy(
                            color = MaterialTheme.colors.onBackground,
                            lineHeight = lineHeight,
                        ),
                        modifier = Modifier.withPadding(
                            bottom = SpacingDp.SmallThree,
                        ),
                    )

                    // The secondary colour is painted before the horizontal padding is applied.
                    // The tint therefore spans the card's full width, while its texts sit
                    // MediumTwo in from each side, the same inset withPadding gives the rows
                    // above. For that reason its children add only vertical padding.
                    Column(
                        modifier = Modifier.wrapContentHeight()
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.secondary)
                            .padding(horizontal = SpacingDp.MediumTwo.dp),
                    ) {
                        // MediumOne on top separates the heading from the tint's upper edge, and
                        // SmallOne below matches the gap between the other rows.
                        Text(
                            text = stringResource(R.string.alternative_thoughts_template),
                            style = MaterialTheme.typography.body1.copy(
                                color = MaterialTheme.colors.onBackground,
                                lineHeight = lineHeight,
                            ),
                            modifier = Modifier
                                .padding(
                                    top = SpacingDp.MediumOne.dp, bottom = SpacingDp.SmallOne.dp
                                ),
                        )

                        Text(
                            text = stringResource(record.altThoughtResId),
                            style = MaterialTheme.typography.body2.copy(
                                color = MaterialTheme.colors.onBackground,
                                fontWeight = FontWeight.Bold,
                                lineHeight = lineHeight,
                            ),
                            modifier = Modifier.padding(
                                bottom = SpacingDp.SmallOne.dp,
                            ),
                        )

                        // The last rating reuses the believability_out_of_10 format with
                        // altThoughtRatingValue. Its MediumOne bottom padding is the final space
                        // inside the card.
                        Text(
                            text = stringResource(
                                R.string.believability_out_of_10,
                                record.altThoughtRatingValue,
                            ),
                            style = MaterialTheme.typography.body1.copy(
                                color = MaterialTheme.colors.onBackground,
                                lineHeight = lineHeight,
                            ),
                            modifier = Modifier.padding(
                                bottom = SpacingDp.MediumOne.dp,
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Adds bottom padding and then horizontal padding. Both only add space, so their order does
     * not change the result. With no arguments it gives SmallOne below and MediumTwo at left and
     * right. Passing bottom = SpacingDp.SmallThree, as the first rating row does, changes only the
     * bottom gap.
     */
    private fun Modifier.withPadding(
        bottom: SpacingDp = SpacingDp.SmallOne,
        horizontal: SpacingDp = SpacingDp.MediumTwo,
    ) = padding(bottom = bottom.dp)
        .padding(horizontal = horizontal.dp)

    /**
     * Returns one of the companion lists directly, so repeated calls for the same kind of therapy
     * hand back the same list object and not a fresh copy.
     */
    override fun loadTherapies(assignedTherapy: AssignedTherapy): List<JournalRecord> {
        // This when has no else branch, so every new AssignedTherapy subtype must be listed here.
        // The two IBS therapies get rowsForRecords, and every other case gets rowsForTherapies.
        return when (assignedTherapy) {
            is AssignedTherapy.IbsEmTherapy,
            is AssignedTherapy.IbsTherapy,
            -> rowsForRecords

            is AssignedTherapy.MockTherapy,
            is AssignedTherapy.TinnitusTherapy,
            is AssignedTherapy.VulvarPainTherapy,
            is AssignedTherapy.UnknownTherapy,
            is AssignedTherapy.PruritisTherapy,
            -> rowsForTherapies
        }
    }

    /**
     * Both lists are initialised once along with the companion object and are shared by every
     * instance. They are exposed as read-only List values.
     */
    companion object {
        /**
         * The records are numbered in step: the n-th entry pairs therapy_example_doing_n,
         * feeling_n and alt_thought_n with example_thought_(n+1), so the first entry uses
         * example_thought_2. Each entry sets both ratings to 90.
         */
        private val rowsForTherapies = listOf(
            AltNorleVexRecord(
                doingResId = R.string.therapy_example_doing_1,
                feelingResId = R.string.therapy_example_feeling_1,
                altThoughtResId = R.string.therapy_example_alt_thought_1,
                thinkingResId = R.string.example_thought_2,
                thinkingRatingValue = 90,
                altThoughtRatingValue = 90,
            ),
            AltNorleVexRecord(
                doingResId = R.string.therapy_example_doing_2,
                feelingResId = R.string.therapy_example_feeling_2,
                altThoughtResId = R.string.therapy_example_alt_thought_2,
                thinkingResId = R.string.example_thought_3,
                thinkingRatingValue = 90,
                altThoughtRatingValue = 90,
            ),
            AltNorleVexRecord(
                doingResId = R.string.therapy_example_doing_3,
                feelingResId = R.string.therapy_example_feeling_3,
                altThoughtResId = R.string.therapy_example_alt_thought_3,
                thinkingResId = R.string.example_thought_4,
                thinkingRatingValue = 90,
                altThoughtRatingValue = 90,
            ),
        )

        /**
         * These four records follow the same numbering with doing_n, feeling_n and alt_thought_n.
         * Their thought ids are example_thought_1 and then example_thought_5 through
         * example_thought_7, so they share no thought string with rowsForTherapies.
         */
        private val rowsForRecords = listOf(
            AltNorleVexRecord(
                doingResId = R.string.doing_1,
                feelingResId = R.string.feeling_1,
                altThoughtResId = R.string.alt_thought_1,
                thinkingResId = R.string.example_thought_1,
                thinkingRatingValue = 90,
                altThoughtRatingValue = 90,
            ),
            AltNorleVexRecord(
                doingResId = R.string.doing_2,
                feelingResId = R.string.feeling_2,
                altThoughtResId = R.string.alt_thought_2,
                thinkingResId = R.string.example_thought_5,
                thinkingRatingValue = 90,
                altThoughtRatingValue = 90,
            ),
            AltNorleVexRecord(
                doingResId = R.string.doing_3,
                feelingResId = R.string.feeling_3,
                altThoughtResId = R.string.alt_thought_3,
                thinkingResId = R.string.example_thought_6,
                thinkingRatingValue = 90,
                altThoughtRatingValue = 90,
            ),
            AltNorleVexRecord(
                doingResId = R.string.doing_4,
                feelingResId = R.string.feeling_4,
                altThoughtResId = R.string.alt_thought_4,
                thinkingResId = R.string.example_thought_7,
                thinkingRatingValue = 90,
                altThoughtRatingValue = 90,
            ),
        )
    }
}
