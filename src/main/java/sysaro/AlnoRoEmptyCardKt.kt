/*
 * Renders a full-width, flat, rounded card holding two texts in one row: a title string and a
 * message string from resources. Theme colors and optional shapes are read from the current
 * context via getThemeParams, and the card is wrapped in a MaterialTheme built from them. A
 * ConstraintLayout places the title by IconConstraints and links the message to the title's end.
 */
package sysaro

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import formfields.R

import app.resources.SpacingDp

import app.typography.AppTypography
import app.typography.primary
import app.typography.withBaseFont

import app.ui.utils.getThemeParams
@Composable
fun AlnoRoEmptyCard() {
    val config = LocalContext.current
    // Nothing is shown while no theme can be resolved.
    val (colors, shapes) = config.getThemeParams() ?: return

    // A null shapes falls back to MaterialTheme.shapes, which is read here before this new theme
    // applies, so it is the enclosing theme's value.
    MaterialTheme(
        colors = colors,
        typography = AppTypography,
        shapes = shapes ?: MaterialTheme.shapes,
    ) {
        // Zero elevation draws no shadow, so the card stands apart only by its surface color and
        // its SmallTwo corner radius.
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(SpacingDp.SmallTwo.dp),
            backgroundColor = colors.surface,
            elevation = SpacingDp.None.dp,
        ) {
            // Horizontal padding uses MediumTwo and vertical padding uses SmallTwo; the layout
            // fills the width and wraps its height to its content.
            ConstraintLayout(
                modifier = Modifier
                    .padding(
                        start = SpacingDp.MediumTwo.dp,
                        top = SpacingDp.SmallTwo.dp,
                        end = SpacingDp.MediumTwo.dp,
                        bottom = SpacingDp.SmallTwo.dp,
                    )
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) {
                val (
                    content,
                    actionView,
                ) = createRefs()
                // The title uses body1 through primary(), recolored to onSurface, with a fixed 24
                // sp line height.
                Text(
                    text = stringResource(R.string.symptom_diary_empty_title),
                    modifier = Modifier
                        .constrainAs(
                            ref = content,
                            constrainBlock = IconConstraints,
                        ),
                    textAlign = TextAlign.Start,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body1.primary().copy(color = colors.onSurface),
                )
                // Linking both top and bottom to the parent centers the message vertically, and it
                // starts SmallTwo after the title's end.
                Text(
                    text = stringResource(R.string.symptom_diary_empty_message),
                    modifier = Modifier
                        .constrainAs(
                            ref = actionView,
                            constrainBlock = {
                                start.linkTo(anchor = content.end, margin = SpacingDp.SmallTwo.dp)
                                top.linkTo(anchor = parent.top)
                                bottom.linkTo(anchor = parent.bottom)
                            },
                        ),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body1.withBaseFont().copy(color = colors.primary),
                )
            }
        }
    }
}
