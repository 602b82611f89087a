/*
 * Lays the given cards out in one horizontally scrollable row, separated by slim vertical
 * dividers. Each card has a fixed width derived from the screen, so the row can be wider than the
 * screen, and horizontal scrolling is how the user reaches the later cards.
 */
package ixdalor

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.resources.SpacingDp

@Composable
fun PersonalModelCardRow(
    ixdaLor: List<PersonalModelCardParams>,
) {
    // The scroll state is remembered across recompositions, so the scroll position survives a
    // change in the list.
    val scrollState = rememberScrollState()
    Row(
        modifier =
            Modifier
                .padding(top = SpacingDp.MediumFour.dp, bottom = SpacingDp.SmallTwo.dp)
                .fillMaxWidth()
                .horizontalScroll(
                    state = scrollState,
                    enabled = true,
                ),
        verticalAlignment = Alignment.Top,
    ) {
        // A leading divider comes before the loop, and each card adds one after itself. So n cards
        // give n + 1 dividers, and an empty list shows a single divider.
        Divider(
            modifier =
                Modifier
                    .padding(horizontal = SpacingDp.SmallTwo.dp)
                    .fillMaxHeight()
                    .width(SpacingDp.DividerWidthSlim.dp),
        )
        // Cards appear in list order, and each card receives its params object unchanged.
        for (personalModelCard in ixdaLor) {
            PersonalModelCard(
                params = personalModelCard,
            )
            Divider(
                modifier =
                    Modifier
                        .padding(horizontal = SpacingDp.SmallTwo.dp)
                        .fillMaxHeight()
                        .width(SpacingDp.DividerWidthSlim.dp),
            )
        }
    }
}
