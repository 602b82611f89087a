/*
 * Draws a card with a title and a message from a completion model for the day view, or nothing at
 * all when the model is null or either text is empty. The caller sets the side padding, while
 * spacing, corner radius and colours come from app resources and the Material theme.
 */
package app.dayview.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.resources.CornerRadius
import app.resources.SpacingDp
import com.evratia.android.apiservice.model.dayview.CompletionMessageModel
import androidx.compose.material.MaterialTheme

@Suppress("FunctionName")
@Composable
fun CompletionCard(
    padding: Dp,
    model: CompletionMessageModel?
) {
    // A null model emits no UI, and since the padding sits on the card, no empty space is left
    // either.
    if (model == null) return
    // the card is only shown when both texts are present
    if (model.title.isNotEmpty() && model.message.isNotEmpty()) {
        // Horizontal padding comes from the caller and bottom padding separates the card from what
        // follows. Elevation is set to none, so the card has no shadow.
        Card(
            Modifier
                .padding(horizontal = padding)
                .padding(bottom = SpacingDp.SmallTwo.dp),
            RoundedCornerShape(CornerRadius.TOPIC_CARD.int),
            backgroundColor = MaterialTheme.colors.surface,
            elevation = SpacingDp.None.dp
        ) {
            // Inner padding keeps the text off the card edge, and fillMaxWidth makes the card span
            // the full width even for short texts.
            Column(
                Modifier
                    .padding(horizontal = SpacingDp.MediumTwo.dp, vertical = SpacingDp.SmallTwo.dp)
                    .fillMaxWidth()
            ) {
                // completion header
                Text(
                    text = model.title,
                    style = MaterialTheme.typography.h6.copy(
                        color = MaterialTheme.colors.onSurface
                    )
                )
                // completion message
                Text(
                    model.message,
                    style = MaterialTheme.typography.body2.copy(
                        color = MaterialTheme.colors.onSurface
                    )
                )
            }
        }
    }
}
