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
import k0.c0_2

/**
 * Composable functions are named in PascalCase, which this lint rule would otherwise flag.
 */
@Suppress("FunctionName")
@Composable
fun CompletionCard(
    padding: Dp,
    model: CompletionMessageModel?
) {
    // A null model renders nothing, so callers can pass it straight through without checking it
    // first.
    if (model == null) return
    // the card is only shown when both texts are present
    if (model.title.isNotEmpty() && model.message.isNotEmpty()) {
        // The caller's padding is applied on the left and right only; the fixed bottom gap spaces
        // this card from whatever follows it.
        Card(
            Modifier
                .padding(horizontal = padding)
                .padding(bottom = SpacingDp.SmallTwo.dp),
            RoundedCornerShape(CornerRadius.TOPIC_CARD.int),
            backgroundColor = c0_2.a.E(),
            elevation = SpacingDp.None.dp
        ) {
            Column(
                Modifier
                    .padding(horizontal = SpacingDp.MediumTwo.dp, vertical = SpacingDp.SmallTwo.dp)
                    .fillMaxWidth()
            ) {
                // completion header
                Text(
                    text = model.title,
                    style = c0_2.c.i().copy(
                        color = c0_2.a.i()
                    )
                )
                // completion message
                Text(
                    model.message,
                    style = c0_2.c.c().copy(
                        color = c0_2.a.i()
                    )
                )
            }
        }
    }
}
