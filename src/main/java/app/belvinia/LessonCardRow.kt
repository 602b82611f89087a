/*
 * Shows a nullable list of lesson card parameters as a row that scrolls sideways. A thin vertical
 * divider comes before the first card and after each card. The row then animates its scroll to the
 * far end. A null list draws nothing, while an empty list still draws the single leading divider.
 * The scroll state and coroutine scope are remembered across recompositions, so the launched
 * animation acts on the same state the Row scrolls with.
 */
package app.belvinia

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.reminder2.ViewTagName
import app.resources.SpacingDp
import kotlinx.coroutines.launch
import lesson.LessonCardParams

/**
 * The suppression covers launching a coroutine straight from the composable body, so the
 * scroll-to-end animation starts again each time the Row content recomposes.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun LessonCardRow(belviNia: List<LessonCardParams>?) {
    // When the list is null, the whole Row is skipped, so no node carries the row's test tag.
    belviNia?.let {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()


        Row(
            modifier = Modifier
                .semantics(
                    mergeDescendants = false
                ) {
                    // UI tests find the row by this tag; mergeDescendants false keeps each card's
                    // own semantics separate.
                    testTag = ViewTagName.LessonCardRow.tagName
                }
                .fillMaxWidth()
                .horizontalScroll(scrollState, enabled = true),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Divider(
                modifier = Modifier
                    .padding(horizontal = SpacingDp.SmallTwo.dp)
                    .fillMaxHeight()
                    .width(SpacingDp.DividerWidthSlim.dp)
            )

            belviNia.forEach { cardData ->
                LessonCard(
                    cardData
                )
                // A divider follows every card, so three cards give four dividers: the leading one
                // plus three trailing ones.
                Divider(
                    modifier = Modifier
                        .padding(horizontal = SpacingDp.SmallTwo.dp)
                        .fillMaxHeight()
                        .width(SpacingDp.DividerWidthSlim.dp)
                )
            }

            // Scroll to the end of the row
            coroutineScope.launch { scrollState.animateScrollTo(value = scrollState.maxValue) }
        }

    }
}
