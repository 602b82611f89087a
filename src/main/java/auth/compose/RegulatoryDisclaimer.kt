/*
 * Shows a regulatory notice as one padded column: a title, an opening paragraph, a bulleted list
 * of restriction areas, a second paragraph led by a bold tagline, and a full-width continue
 * button. The only input is the continue callback, which the button forwards unchanged; all text
 * comes from string resources. The section helpers are private ColumnScope extensions, so they can
 * only be placed inside this column, stacked in the order it calls them.
 */
package auth.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.R as Res
import app.ui.RoundedButton
import app.ui.RoundedButtonParams
import app.resources.SpacingDp

@Composable
fun RegulatoryDisclaimer(
    onContinueClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(SpacingDp.SmallThree.dp),
    ) {
        Title()
        FirstParagraph()
        BulletList()
        SecondParagraph()
        ContinueButton(onContinueClick = onContinueClick)
    }
}

@Composable
private fun ColumnScope.ContinueButton(
    onContinueClick: () -> Unit
) {
    // Size, colors, text style and click handler are bundled into one params object. The
    // fill-width, fixed-height and horizontally padded modifier is also given to the button as its
    // own modifier argument.
    val params = RoundedButtonParams(
        modifier = Modifier
            .fillMaxWidth()
            .height(SpacingDp.XXLarge.dp)
            .padding(horizontal = SpacingDp.MediumFour.dp),
        text = stringResource(Res.string.allow_continue),
        textStyle = MaterialTheme.typography.displayLarge
            .copy(
                color = MaterialTheme.colorScheme.tertiaryContainer,
            ),
        backgroundColor = MaterialTheme.colorScheme.inverseOnSurface,
        contentColor = MaterialTheme.colorScheme.tertiaryContainer,
        onClick = { onContinueClick() },
    )
    RoundedButton(modifier = params.modifier, buttonParams = params)
}

@Composable
private fun ColumnScope.Title() {
    Text(
        modifier = Modifier.padding(vertical = SpacingDp.SmallThree.dp),
        text = stringResource(Res.string.regulatory_title),
        style = MaterialTheme.typography.titleLarge
    )
}

@Composable
private fun ColumnScope.SecondParagraph() {
    val regulatoryTagline = stringResource(Res.string.regulatory_tagline)
    val regulatoryParagraph = stringResource(Res.string.regulatory_paragraph_2)
    Text(
        modifier = Modifier.padding(bottom = SpacingDp.SmallThree.dp),
        text = buildAnnotatedString {
            // Bold applies only to the tagline. pop restores the base bodyLarge style before the
            // leading space and the paragraph text are appended.
            pushStyle(
                style = SpanStyle(
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    fontWeight = FontWeight.Bold,
                )
            )
            append(regulatoryTagline)
            pop()
            append(" $regulatoryParagraph")
        },
        style = MaterialTheme.typography.bodyLarge
    )
}

@Composable
private fun ColumnScope.FirstParagraph() {
    Text(
        text = stringResource(Res.string.regulatory_paragraph_1),
        style = MaterialTheme.typography.bodyLarge
    )
}

@Composable
private fun ColumnScope.BulletList() {
    // The restriction text is a lead-in appended before the bullets and is not one of them. The
    // list holds visibility, advertising and insurance pricing, in that order.
    val resolvedRestrictionText = stringResource(Res.string.any_restrictions)
    val resolvedVisibilityText = stringResource(Res.string.visibility)
    val resolvedAdvertisingText = stringResource(Res.string.advertising)
    val resolvedInsurancePricingText = stringResource(Res.string.insurance_pricing)
    val bulletPoints = listOf(
        resolvedVisibilityText,
        resolvedAdvertisingText,
        resolvedInsurancePricingText,
    )
    Text(
        modifier = Modifier
            .padding(vertical = SpacingDp.SmallTwo.dp),
        text = buildAnnotatedString {
            append(resolvedRestrictionText)
            bulletPoints.forEach {
                // Wrapping each item in its own ParagraphStyle starts a new paragraph, so every
                // bullet begins on its own line after the lead-in. restLine indents only wrapped
                // continuation lines by 12.sp, so the bullet on the first line stays at the
                // margin.
                withStyle(
                    style = ParagraphStyle(
                        textIndent = TextIndent(
                            restLine = 12.sp
                        ),
                    )
                ) {
                    append('\u2022')
                    // Two tabs separate the bullet glyph from the item text.
                    append("\t\t")
                    append(it)
                }
            }
        },
        style = MaterialTheme.typography.bodyLarge
    )
}
