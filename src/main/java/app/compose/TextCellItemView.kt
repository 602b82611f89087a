/*
 * Renders a profile text cell: an optional top divider, a title, HTML body text with clickable
 * links and an optional bottom divider. The pieces go straight into the caller's layout with no
 * wrapping container. parseHtml turns the HTML into a display model, and each link tap becomes a
 * TextLinkItemClickEvent carrying the cell title, the clicked URL and the analytics props.
 */
package app.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.help.ClickEvent
import app.html.render.HtmlDisplayModel
import app.html.render.HtmlParser
import app.resources.SpacingDp
import app.ui.view.ParsedHtmlText
import com.evratia.android.api.model.profile.TextCellItem

@Composable
fun TextCellItemView(
    item: TextCellItem,
    onClick: (ClickEvent) -> Unit,
) {
    if (item.props?.separatorAbove == true) {
        Divider(
            color = MaterialTheme.colorScheme.outlineVariant,
            thickness = SpacingDp.One.dp
        )
    }

    // Null props or null htmlText give an empty string, which still goes through the parser.
    val html = item.props?.htmlText.orEmpty()

    val parsedHtml = parseHtml(html)

    Text(
        text = item.props?.title.orEmpty(),
        modifier = Modifier
            .padding(
                top = SpacingDp.MediumFour.dp,
                bottom = SpacingDp.SmallThree.dp
            ),
        style = MaterialTheme.typography.titleLarge,
    )

    ParsedHtmlText(
        parsedHtml = parsedHtml,
        modifier = Modifier
            .padding(
                bottom = SpacingDp.SmallThree.dp
            ),
        textStyle = MaterialTheme.typography.labelSmall,
        linkClicked = {
            onClick(
                ClickEvent.TextLinkItemClickEvent(
                    title = item.props?.title,
                    url = it,
                    analyticsProps = item.props?.analyticsProps
                )
            )
        }
    )
    if (item.props?.separatorBelow == true) {
        Divider(
            color = MaterialTheme.colorScheme.outlineVariant,
            thickness = SpacingDp.One.dp
        )
    }
}

// Falls back to an empty model when the HTML can't be parsed.
private fun parseHtml(html: String): HtmlDisplayModel {
    return (HtmlParser()
        .parse(html, emptyList())
        ?: HtmlDisplayModel(
            displayContentList = emptyList(),
            hrefMap = emptyMap()
        )).also {
        // hydrate runs with an empty list on both the parsed model and the fallback, matching the
        // empty list given to parse.
        it.hydrate(emptyList())
    }
}
