/*
 * Renders one card as a fixed-width panel whose width comes from the current screen width. A top
 * block on the secondary color shows the card's number and its behavior. Below it, on the primary
 * color, a thoughts header and list are followed by an emotions header and list. All values come
 * from the passed PersonalModelCardParams, so the card keeps no state of its own and recomposes
 * only when those params or the configuration change.
 */
package ixdalor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.resources.ImageRatio
import app.resources.SpacingDp
import app.typography.withItalic

import formfields.R

@Composable
fun PersonalModelCard(
    params: PersonalModelCardParams,
) {
    // The width is read from LocalConfiguration on every composition, so a rotation or screen-size
    // change resizes the card. The screen width in dp is scaled by the card ratio and truncated by
    // toInt. For example, a 411 dp screen with a ratio of 0.9 would give 369.9, which becomes 369
    // dp. Because the width is fixed rather than filling its parent, several cards can sit side by
    // side in a horizontally scrolling row.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val fullWidth =
        (screenWidth * ImageRatio.FullWidthCardRatio.ratio)
            .toInt()

    // The modifier order matters here: the background is drawn before width is applied, and the
    // Card clips its content to the rounded shape. Vertically, the card takes only the height its
    // content needs.
    Card(
        modifier =
            Modifier
                .wrapContentHeight(align = Alignment.CenterVertically)
                .background(
                    color = MaterialTheme.colors.onBackground,
                ).width(fullWidth.dp),
        shape = RoundedCornerShape(SpacingDp.SmallTwo.dp),
    ) {
        // This column fills the card's fixed width and paints the primary color. That color sits
        // behind the headers and lists below the top block, which is why their text uses
        // onPrimary.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colors.primary,
                    ),
        ) {
            // This nested column paints the secondary color only behind the number and behavior.
            // That sets the top block apart from the rest of the card while sharing the same
            // width.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(
                            color = MaterialTheme.colors.secondary,
                        ),
            ) {
                // The index is zero-based, so one is added before it is formatted into the string
                // resource; index 0 shows as card 1. The result is upper-cased with Kotlin's
                // locale-invariant uppercase().
                Text(
                    text = stringResource(R.string.personal_model_card_number, params.index + 1).uppercase(),
                    style =
                        MaterialTheme.typography.subtitle2.copy(
                            color = MaterialTheme.colors.onSurface,
                        ),
                    modifier =
                        Modifier
                            .padding(
                                horizontal = SpacingDp.SmallThree.dp,
                                vertical = SpacingDp.SmallThree.dp,
                            ),
                    textAlign = TextAlign.Start,
                )

                // The behavior text is in italic h2 with only a bottom padding. The number label
                // above already supplies the top spacing.
                Text(
                    text = params.behavior,
                    style =
                        MaterialTheme.typography.h2.withItalic().copy(
                            color = MaterialTheme.colors.onSurface,
                        ),
                    modifier =
                        Modifier
                            .padding(horizontal = SpacingDp.SmallThree.dp)
                            .padding(bottom = SpacingDp.SmallThree.dp),
                    textAlign = TextAlign.Start,
                )
            }
            // The header has a larger top gap than bottom gap, so it groups visually with the list
            // that follows it.
            Text(
                text = stringResource(R.string.personal_model_card_header_thought).uppercase(),
                style =
                    MaterialTheme.typography.subtitle2.copy(
                        color = MaterialTheme.colors.onPrimary,
                    ),
                modifier =
                    Modifier
                        .padding(horizontal = SpacingDp.SmallThree.dp)
                        .padding(
                            top = SpacingDp.SmallThree.dp,
                            bottom = SpacingDp.SmallOne.dp,
                        ),
                textAlign = TextAlign.Start,
            )
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth(),
            ) {
                // Each thought becomes its own Text, indented further than the headers. With an
                // empty list, the header still shows but no rows follow.
                for (thought in params.thoughts) {
                    Text(
                        text = thought,
                        style =
                            MaterialTheme.typography.button.copy(
                                color = MaterialTheme.colors.onPrimary,
                            ),
                        modifier =
                            Modifier
                                .padding(
                                    horizontal = SpacingDp.MediumTwo.dp,
                                    vertical = SpacingDp.SmallOne.dp,
                                ),
                        textAlign = TextAlign.Start,
                    )
                }
            }

            // The emotions header repeats the thoughts header's style and padding, so the two
            // sections look alike.
            Text(
                text = stringResource(R.string.personal_model_card_header_emotions).uppercase(),
                style =
                    MaterialTheme.typography.subtitle2.copy(
                        color = MaterialTheme.colors.onPrimary,
                    ),
                modifier =
                    Modifier
                        .padding(horizontal = SpacingDp.SmallThree.dp)
                        .padding(top = SpacingDp.SmallThree.dp, bottom = SpacingDp.SmallOne.dp),
                textAlign = TextAlign.Start,
            )
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth(),
            ) {
                // This loop renders emotions the same way as the thoughts above. They keep list
                // order, duplicates included.
                for (emotion in params.emotions) {
                    Text(
                        text = emotion,
                        style =
                            MaterialTheme.typography.button.copy(
                                color = MaterialTheme.colors.onPrimary,
                            ),
                        modifier =
                            Modifier
                                .padding(
                                    horizontal = SpacingDp.MediumTwo.dp,
                                    vertical = SpacingDp.SmallOne.dp,
                                ),
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }
    }
}
