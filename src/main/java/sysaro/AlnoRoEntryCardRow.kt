/*
 * Draws one title/value pair of a diary entry card as a full-width row on the surface colour. The
 * label and value sit side by side in equal halves.
 */
package sysaro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import app.resources.SpacingDp

import app.theme.MallardAppTheme

@Composable
fun AlnoRoEntryCardRow(
    params: AlnoRoCardRowParams,
) {
    // The row applies the theme itself, so it keeps its colours and typography even when used
    // outside AlnoRoEntryCard.
    MallardAppTheme {
        // Both texts carry weight 1f, so title and value each get half the width whatever their
        // length. Longer text wraps inside its half, and wrapContentHeight lets the row grow to
        // fit the taller text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colorScheme.surface),
            horizontalArrangement = Arrangement.Start,
        ) {
            // This padding matches the title in AlnoRoEntryCard's header, so the labels line up
            // under the card number.
            Text(
                text = params.title,
                modifier = Modifier
                    .padding(
                        horizontal = SpacingDp.MediumTwo.dp,
                        vertical = SpacingDp.SmallThree.dp,
                    )
                    .weight(1f),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onBackground,
                ),
            )
            // The value uses light weight in onSurface to set it apart from the label. Its
            // SmallThree padding matches the header date, so values align under the date.
            Text(
                text = params.entry,
                modifier = Modifier
                    .padding(
                        horizontal = SpacingDp.SmallThree.dp,
                        vertical = SpacingDp.SmallThree.dp,
                    )
                    .weight(1f),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Light,
                ),
            )
        }
    }
}
