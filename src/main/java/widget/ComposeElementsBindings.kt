/*
 * Renders a list of display content into a ComposeView, inside a MaterialTheme built from the
 * context's theme parameters, with one TherapyText per text or styled entry. A null list leaves
 * the view untouched, and if the theme parameters cannot be resolved the composition draws
 * nothing.
 */
package widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.html.render.DisplayContent2 as DisplayContent
import app.typography.AppTypography
import app.ui.TherapyText
import app.ui.utils.getThemeParams
fun bindComposeElements(composeView: ComposeView, elements: List<DisplayContent>?) {
    if (elements == null) return

    composeView.setContent {
        // Disposes the composition when the view leaves the window or is released from a pooling
        // container, so reused views do not keep old compositions alive.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        val (colors, shapes) = LocalContext.current.getThemeParams() ?: return@setContent
        MaterialTheme(
            colors = colors,
            typography = AppTypography,
            shapes = shapes ?: MaterialTheme.shapes,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // plain texts get no top margin, styled ones a margin of 10
                val texts = elements.mapNotNull {
                    // Entries of any other type are dropped; for example [TextContent, another
                    // type, StyledContent] yields two pairs, with values 0 and 10.
                    return@mapNotNull when (it) {
                        is DisplayContent.TextContent -> it.value to 0
                        is DisplayContent.StyledContent -> it.value to 10
                        else -> null
                    }
                }

                texts.forEach {
                    TherapyText(spanToDisplay = it.first, null, bulletIndent = it.second, false)
                }
            }
        }
    }
    // Makes the view act as a single unit in activity transitions instead of having its children
    // animated one by one.
    composeView.setTransitionGroup(true)
}
