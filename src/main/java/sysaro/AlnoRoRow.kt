/*
 * Shows a centred title above a horizontally scrolling row of diary entry cards, with a vertical
 * divider before the first card and after each one. Each card gets its entry, its index and a
 * callback that turns a score into a resolved range label.
 */
package sysaro

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import formfields.R
import app.resources.SpacingDp
import app.content.ContentRangeTable
import app.theme.MallardAppTheme

@Composable
fun AlnoRoRow(sdEntries: List<DiaryEntry>) {
    // Wrapping everything in the app theme makes the MaterialTheme colours and typography used
    // below come from it.
    MallardAppTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = SpacingDp.SmallTwo.dp)
            ) {
                Text(
                    text = stringResource(R.string.symptom_diary_title),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6.copy(
                        color = MaterialTheme.colors.primary,
                        fontSize = 24.sp
                    )
                )
            }
            Row(
                modifier = Modifier
                    .padding(vertical = SpacingDp.SmallTwo.dp)
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState(), enabled = true),
                verticalAlignment = Alignment.Top
            ) {
                // With a single entry the dividers share the free width, otherwise they are padded
                val dividerBase = if (sdEntries.size > 1) {
                    Modifier.padding(horizontal = SpacingDp.SmallTwo.dp)
                } else {
                    // Zero entries also land here, so the lone divider is weighted to fill the
                    // free width.
                    Modifier.weight(1f)
                }
                // Built once so that every divider gets the same spacing, full height and slim
                // width.
                val dividerModifier = dividerBase
                    .fillMaxHeight()
                    .width(SpacingDp.DividerWidthSlim.dp)
                // This is the leading divider; with the one after each card, three entries yield
                // four dividers.
                Divider(modifier = dividerModifier, color = MaterialTheme.colors.onSurface)
                sdEntries.forEachIndexed { index, entry ->
                    val context = LocalContext.current
                    // Arguments are positional: entry, score-to-label callback, then index. When
                    // ranges overlap, list order decides, so a score in two ranges takes the
                    // earlier range's label.
                    AlnoRoEntryCard(
                        entry,
                        { score ->
                            // Label of the first score range containing the value, or empty
                            ContentRangeTable.tokenRanges
                                .firstOrNull { it.range.contains(score) }
                                ?.label
                                ?.resolve(context)
                                ?: ""
                        },
                        index
                    )
                    Divider(modifier = dividerModifier, color = MaterialTheme.colors.onSurface)
                }
            }
        }
    }
}
