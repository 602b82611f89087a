/*
 * Renders a diary entry as a card with a numbered header bar and optional date, then one labelled
 * row per field with dividers between rows. AlnoRoEntryCard calls entryRowParams, which picks
 * ibsRowParams or vPainRowParams by the entry's subtype and turns its fields into
 * AlnoRoCardRowParams title/value pairs. AlnoRoEntryCardRow then draws each pair. The row builders
 * are composable because stringResource reads localized strings, so they can only run during
 * composition.
 */
package sysaro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import formfields.R

import app.resources.ImageRatio
import app.resources.SpacingDp

import app.theme.MallardAppTheme

import app.datetime.DateStyle

/**
 * index is zero-based and is shown one-based in the header. computeCategory is only passed on to
 * entryRowParams, where just IBS entries use it.
 */
@Composable
fun AlnoRoEntryCard(
    entry: DiaryEntry,
    computeCategory: (Int) -> String,
    index: Int,
) {
    MallardAppTheme {
        // The width is a fraction of the current screen width in dp, truncated by toInt. For
        // example, a ratio of 0.9 on a 411dp screen gives 369.9, which becomes 369dp.
        Surface(
            modifier = Modifier
                .wrapContentHeight(Alignment.CenterVertically)
                .width((ImageRatio.FullWidthCardRatio.ratio * LocalConfiguration.current.screenWidthDp).toInt().dp),
            shape = RoundedCornerShape(SpacingDp.SmallTwo.dp),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // This fixed-height header bar uses the onSurface colour, and its text uses
                // secondary to contrast with that background.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(SpacingDp.XXXLarge.dp)
                        .background(MaterialTheme.colorScheme.onSurface),
                ) {
                    // index + 1 fills the placeholder, so the card at index 0 is numbered 1. Title
                    // and date each have weight 1f, so they split the row in half. Their paddings
                    // match AlnoRoEntryCardRow, which lines the date up with the value column
                    // below.
                    Text(
                        text = stringResource(R.string.symptom_diary_entry_card_title, index + 1),
                        modifier = Modifier
                            .padding(
                                horizontal = SpacingDp.MediumTwo.dp,
                                vertical = SpacingDp.SmallThree.dp,
                            )
                            .weight(1f),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = MaterialTheme.colorScheme.secondary,
                        ),
                    )
                    // With no date, the title is the only weighted child and takes the whole row
                    // width.
                    entry.date?.let {
                        Text(
                            text = DateStyle.AbbrMonthAbbrWeekdayAndDay.format(it),
                            modifier = Modifier
                                .padding(
                                    horizontal = SpacingDp.SmallThree.dp,
                                    vertical = SpacingDp.SmallThree.dp,
                                )
                                .weight(1f),
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = MaterialTheme.colorScheme.secondary,
                            ),
                        )
                    }
                }
                val rows = entryRowParams(entry, computeCategory)
                // Here index shadows the card's index parameter and counts rows, not cards.
                rows.forEachIndexed { index, params ->
                    AlnoRoEntryCardRow(params)
                    // Dividers go only between rows: three rows give two dividers, and an empty
                    // list draws none.
                    if (index != rows.lastIndex) {
                        Divider(
                            modifier = Modifier.fillMaxWidth().height(SpacingDp.One.dp),
                            color = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The when has no else branch, so it must cover every DiaryEntry case. A new subtype needs a
 * branch here before this compiles.
 */
@Composable
fun entryRowParams(
    entry: DiaryEntry,
    computeCategory: (Int) -> String,
) = when (entry) {
    is DiaryEntry.IbsAlnoRoCard -> ibsRowParams(entry, computeCategory)
    is DiaryEntry.AlnoRoCard -> vPainRowParams(entry)
}

/**
 * This always yields eight rows in a fixed order. Pain and stress share the pain_value format,
 * which takes the raw number plus computeCategory's text for it. A null changes value becomes an
 * empty string, so that row still appears with a blank value.
 */
@Composable
fun ibsRowParams(
    entry: DiaryEntry.IbsAlnoRoCard,
    computeCategory: (Int) -> String,
) = listOf(
    AlnoRoCardRowParams(
        stringResource(R.string.symptom_diary_entry_card_pain_type),
        stringResource(R.string.symptom_diary_entry_card_pain_value, entry.pain, computeCategory(entry.pain)),
    ),
    AlnoRoCardRowParams(
        stringResource(R.string.symptom_diary_entry_card_stress_type),
        stringResource(R.string.symptom_diary_entry_card_pain_value, entry.stress, computeCategory(entry.stress)),
    ),
    AlnoRoCardRowParams(
        stringResource(R.string.symptom_diary_entry_card_constipation_type),
        entry.constipationOutput,
    ),
    AlnoRoCardRowParams(
        stringResource(R.string.symptom_diary_entry_card_diarrhoea_type),
        entry.diarrheaOutput,
    ),
    AlnoRoCardRowParams(
        stringResource(R.string.symptom_diary_entry_card_breakfast_type),
        entry.breakfastSummary,
    ),
    AlnoRoCardRowParams(
        stringResource(R.string.symptom_diary_entry_card_lunch_type),
        entry.lunchSummary,
    ),
    AlnoRoCardRowParams(
        stringResource(R.string.symptom_diary_entry_card_dinner_type),
        entry.dinnerSummary,
    ),
    AlnoRoCardRowParams(
        stringResource(R.string.symptom_diary_entry_card_changes_type),
        entry.changes ?: "",
    ),
)

// Only answered questions get a row.
@Composable
fun vPainRowParams(
    entry: DiaryEntry.AlnoRoCard,
) = listOf(
    entry.pain?.let { pain ->
        AlnoRoCardRowParams(stringResource(R.string.symptom_diary_entry_card_pain_type), pain)
    },
    entry.painIntensity?.let { painIntensity ->
        AlnoRoCardRowParams(stringResource(R.string.symptom_diary_entry_card_pain_intensity_type), painIntensity)
    },
    entry.painType?.let { painType ->
        AlnoRoCardRowParams(stringResource(R.string.symptom_diary_entry_card_pain_symptom_type), painType)
    },
    entry.doing?.let {
        AlnoRoCardRowParams(stringResource(R.string.symptom_diary_entry_card_doing_type), it)
    },
    entry.triedInsertion?.let {
        AlnoRoCardRowParams(stringResource(R.string.symptom_diary_entry_card_tried_type), it)
    },
    entry.painAnxiety?.let {
        AlnoRoCardRowParams(stringResource(R.string.symptom_diary_entry_card_fear_type), it)
    },
    entry.stress?.let {
        AlnoRoCardRowParams(stringResource(R.string.symptom_diary_entry_card_stress_type), it)
    },
    entry.mood?.let {
        AlnoRoCardRowParams(stringResource(R.string.symptom_diary_entry_card_mood_type), it)
    },
    entry.activities?.let {
        AlnoRoCardRowParams(stringResource(R.string.symptom_diary_entry_card_activities_type), it)
    },
    entry.intimacy?.let {
        AlnoRoCardRowParams(stringResource(R.string.symptom_diary_entry_card_intimacy_type), it)
    },
    entry.behavior?.let {
        // filterNotNull removes the unanswered fields, and the remaining rows keep this listed
        // order. If every field is null, the card shows only its header.
        AlnoRoCardRowParams(stringResource(R.string.symptom_diary_entry_card_behaviour_type), it)
    },
).filterNotNull()
