/*
 * Draws a header row above a horizontally scrolling row of tool cards, and draws nothing when the
 * list is empty. The see-all text calls showCompletion on the view model, and a card tap calls
 * onToolClicked with that card's ToolInfo. Card images are resolved through the view model's
 * resourceSource. The width value pads both sides of the header and is also a leading spacer
 * before the cards, so both start at the same left inset.
 */
package dayview.tools

import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.res.stringResource
import app.dayview.viewmodel.DayViewViewModel
import app.resources.SpacingDp
import com.evratia.android.app.R.string as ToolStrings
import app.toolinfo.ToolInfo
import therapy.context.ContentModelLocator

@Composable
fun ToolCardGroup(
    viewModel: DayViewViewModel,
    width: Dp,
    showTitle: Boolean,
    tools: List<ToolInfo>,
) {
    // Returning early skips the whole column, so an empty list leaves no header and no vertical
    // padding.
    if (tools.isEmpty()) return
    Column(
        modifier = Modifier.padding(
            vertical = SpacingDp.SmallTwo.dp,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TitleRow(
            width = width,
            showTitle = showTitle,
            onSeeAll = { viewModel.showCompletion() },
        )
        CardsRow(
            tools = tools,
            viewModel = viewModel.resourceSource,
            width = width,
            onCardClick = { viewModel.onToolClicked(it) },
        )
    }
}

@Composable
private fun ColumnScope.TitleRow(
    width: Dp,
    showTitle: Boolean,
    onSeeAll: () -> Unit,
) {
    // Width pads both ends of the header, and SpaceBetween pushes the title to the left inset and
    // the see-all text to the right inset.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = width),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Title(showTitle)
        SeeAllButton(onSeeAll)
    }
}

@Composable
private fun Title(showTitle: Boolean) {
    // The title text is drawn either way; showTitle only chooses which of two string resources it
    // shows.
    Text(
        text = stringResource(
            if (showTitle) ToolStrings.titleWhenShown
            else ToolStrings.titleWhenHidden,
        ),
        style = MaterialTheme.typography.h6.copy(
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
        ),
    )
}

@Composable
private fun SeeAllButton(onSeeAll: () -> Unit) {
    val text = stringResource(ToolStrings.seeAll)
    // The click offset from ClickableText is ignored, so a tap anywhere on the text calls
    // onSeeAll.
    ClickableText(
        text = AnnotatedString(text),
        style = MaterialTheme.typography.body2.copy(
            color = MaterialTheme.colors.primary,
            fontWeight = FontWeight.SemiBold,
        ),
        onClick = { onSeeAll() },
    )
}

@Composable
private fun ColumnScope.CardsRow(
    tools: List<ToolInfo>,
    viewModel: ContentModelLocator,
    width: Dp,
    onCardClick: (ToolInfo) -> Unit,
) {
    // Scroll comes after padding in the chain, so the vertical padding stays in place while the
    // cards scroll.
    Row(
        modifier = Modifier.fillMaxWidth().padding(
            top = SpacingDp.MediumFour.dp,
            bottom = SpacingDp.SmallTwo.dp,
        ).horizontalScroll(rememberScrollState()),
    ) {
        // This spacer scrolls with the cards, so the first card lines up with the header at rest
        // and moves off with the rest.
        Spacer(modifier = Modifier.width(width))
        // If the name does not resolve, or any step down to the url is null, the card gets an
        // empty string.
        tools.forEach { tool ->
            ToolCard(
                model = tool,
                onClick = { onCardClick(it) },
                getImageFromName = {
                    viewModel.resolveModel(name = it)?.props?.resourceInfo?.url
                        ?: ""
                },
            )
            // A gap follows every card, including the last one.
            Spacer(modifier = Modifier.width(SpacingDp.SmallTwo.dp))
        }
    }
}
