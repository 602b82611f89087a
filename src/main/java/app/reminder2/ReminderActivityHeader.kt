/*
 * Draws the reminder header in Compose, inside a MaterialTheme built from the colors and shapes
 * that getThemeParams returns for the current context. A primary-colored column stacks a centered
 * title row, with its close icon, above a content row. The content row splits its width by weight
 * between the description, with the optional goals button, and an optional image. Both buttons run
 * their handlers from params only when those handlers are non-null, and which optional parts
 * appear depends on the flag and the image resource in params.
 */
package app.reminder2

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

import app.R

import app.reminder.ReminderActivityHeaderParams

import app.ui.utils.getThemeParams
import app.typography.TypographyStyle as TypographyPresets
import app.typography.AppTypography
import app.typography.applyTextStyle as fromPreset

import app.resources.PercentFraction as AlphaValue
import app.resources.CornerRadius
import app.resources.SpacingDp
import app.resources.WeightValue

/**
 * Header for reminder feature pages.
 * Shows a title with a close button, a description, an optional goals button and an optional image on the right.
 */
@Composable
fun ReminderActivityHeader(params: ReminderActivityHeaderParams) {
    // If getThemeParams yields null, the whole block is skipped and the header emits no UI at all.
    // A null shapes value falls back to MaterialTheme.shapes, which is read as an argument before
    // the new theme applies, so it comes from the enclosing theme.
    LocalContext.current.getThemeParams()?.let { (colors, shapes) ->
        MaterialTheme(colors = colors, typography = AppTypography, shapes = shapes ?: MaterialTheme.shapes) {
            // The background uses primary, which is why every text and icon tint below uses
            // onPrimary or a faded copy of it.
            Column(
                modifier = Modifier.background(colors.primary)
            ) {
                // Center arrangement groups the title, spacer and icon and centers them as one
                // block, so a long title pushes the icon toward the end edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The title and the IconButton both use alignByBaseline, so the Row aligns
                    // them on a shared line instead of placing each at the top.
                    Text(
                        text = params.title,
                        modifier = Modifier
                            .padding(
                                start = SpacingDp.MediumOne.dp,
                                top = SpacingDp.SmallTwo.dp,
                                bottom = SpacingDp.SmallTwo.dp
                            )
                            .alignByBaseline(),
                        color = colors.onPrimary,
                        style = TextStyle.fromPreset(TypographyPresets.Heading3, MaterialTheme.typography)
                    )
                    // A fixed gap keeps the icon from touching the title text.
                    Spacer(Modifier.width(SpacingDp.SmallOne.dp))
                    // The close button is always shown; without a handler it does nothing
                    IconButton(
                        onClick = { params.onClickClose?.invoke() },
                        modifier = Modifier.alignByBaseline()
                    ) {
                        // The tint repeats onPrimary so the icon matches the title on the primary
                        // background.
                        Icon(
                            painter = painterResource(R.drawable.ic_x_circle),
                            contentDescription = stringResource(R.string.on_click_close),
                            tint = colors.onPrimary
                        )
                    }
                }
                // The children with weights split the width left after the fixed spacer. With an
                // image present, the column and the image share it in the ratio of the SIXTY and
                // FOURTY values. Without an image, the column is the only weighted child and takes
                // all of it.
                Row {
                    Column(
                        modifier = Modifier
                            .weight(WeightValue.SIXTY.float)
                            .padding(start = SpacingDp.MediumOne.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Drawing onPrimary at the NINETY_PERCENT alpha makes the description
                        // slightly weaker than the title.
                        Text(
                            text = params.description,
                            modifier = Modifier
                                .padding(
                                    top = SpacingDp.SmallThree.dp,
                                    bottom = SpacingDp.SmallThree.dp
                                ),
                            color = colors.onPrimary.copy(alpha = AlphaValue.NINETY_PERCENT.float),
                            style = TextStyle.fromPreset(TypographyPresets.Body, MaterialTheme.typography)
                        )
                        // The flag only controls whether the button is shown. A shown button with
                        // a null onClickGoalsCta still renders but does nothing when tapped.
                        if (params.isShowMyGoalsButton) {
                            // Zero elevation, the pill corner radius and a half-alpha secondary
                            // background give a flat button. Vertical content padding is zero, so
                            // the button's height comes from its label and the Button's own
                            // minimum size.
                            Button(
                                onClick = { params.onClickGoalsCta?.invoke() },
                                modifier = Modifier
                                    .padding(top = SpacingDp.SmallTwo.dp, bottom = SpacingDp.MediumTwo.dp),
                                elevation = ButtonDefaults.elevation(defaultElevation = SpacingDp.None.dp),
                                shape = RoundedCornerShape(CornerRadius.BUTTON_PILL.int.dp),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = colors.secondary.copy(alpha = AlphaValue.FIFTY_PERCENT.float)
                                ),
                                contentPadding = PaddingValues(
                                    start = SpacingDp.Large.dp,
                                    top = SpacingDp.None.dp,
                                    end = SpacingDp.Large.dp,
                                    bottom = SpacingDp.None.dp
                                )
                            ) {
                                // The label comes from a fixed string resource, not from params.
                                Text(
                                    text = stringResource(R.string.answer_goals_cta),
                                    color = colors.onPrimary,
                                    style = TextStyle.fromPreset(TypographyPresets.ButtonsSmall, MaterialTheme.typography)
                                )
                            }
                        }
                    }
                    // This spacer is added even when there is no image, leaving a small gap after
                    // the column.
                    Spacer(Modifier.width(SpacingDp.SmallOne.dp))
                    // The image aligns to the bottom of the row and is lifted by XLarge bottom
                    // padding. Its null contentDescription marks it as decorative for
                    // accessibility services.
                    params.imageGoalResource?.let {
                        Image(
                            painter = painterResource(it),
                            contentDescription = null,
                            modifier = Modifier
                                .weight(WeightValue.FOURTY.float)
                                .align(Alignment.Bottom)
                                .padding(
                                    start = SpacingDp.None.dp,
                                    top = SpacingDp.None.dp,
                                    end = SpacingDp.None.dp,
                                    bottom = SpacingDp.XLarge.dp
                                )
                        )
                    }
                }
            }
        }
    }
}
