/*
 * Lays out one onboarding card as a vertically scrolling, horizontally centered column: an image,
 * a title, then an optional description and an optional footer. Text fields are resolved from
 * string resources. The description may mark emphasized runs with double asterisks, which
 * bodyToAnnotatedString turns into spans in the body style.
 */
package app.reminder2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.alnoro.state.UiText
import support.StringIds
import app.therapy3.InfoCard
import app.resources.SpacingDp
import app.typography.withBaseFont
import app.typography.primary

@Composable
fun OnboardingConfigGroup(onboardingConfigItem: InfoCard) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(SpacingDp.SmallTwo.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image's accessibility label is one shared string used for every card, not a
        // card-specific one.
        Image(
            modifier = Modifier.padding(top = SpacingDp.SmallTwo.dp),
            painter = painterResource(id = onboardingConfigItem.image),
            contentDescription = stringResource(StringIds.onboarding_image_description),
            contentScale = ContentScale.Fit,
        )

        // The title must be a UiText.StringResource; any other UiText kind makes this cast throw
        // during composition.
        Text(
            text = stringResource((onboardingConfigItem.title as UiText.StringResource).resId),
            modifier = Modifier
                .padding(top = SpacingDp.MediumOne.dp),
            style = MaterialTheme.typography.titleLarge.copy(color = MaterialTheme.colorScheme.onSurface),
            textAlign = TextAlign.Center,
        )


        // The description and footer are skipped entirely when null, so a card can show just its
        // image and title.
        onboardingConfigItem.description?.let {
            val bodyCopy: String = stringResource((it as UiText.StringResource).resId)
            val bodyStyle = MaterialTheme.typography.bodyLarge
                .copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Normal,
                )
            val body: AnnotatedString = bodyToAnnotatedString(bodyCopy, bodyStyle)
            Text(
                text = body,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = SpacingDp.MediumOne.dp),
                style = bodyStyle,
            )
        }

        // The footer uses the small body style passed through primary(), then recolored to
        // onBackground with normal weight.
        onboardingConfigItem.footer?.let {
            Text(
                text = stringResource((it as UiText.StringResource).resId),
                modifier = Modifier
                    .padding(
                        top = SpacingDp.SmallTwo.dp,
                        bottom = SpacingDp.SmallTwo.dp,
                    )
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall.primary()
                    .copy(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight.Normal,
                    ),
            )
        }
    }
}

/**
 * Turns text containing ** markers into an AnnotatedString, applying the given style as a span to
 * each run between a pair of markers.
 */
@Composable
fun bodyToAnnotatedString(bodyCopy: String, style: TextStyle): AnnotatedString {
    val parts = bodyCopy.split("**") // Split the string on the "**" delimiter

    return buildAnnotatedString {
        // Example: "Eat **slowly** today" splits into "Eat ", "slowly" and " today"; only index 1
        // is odd, so only "slowly" is styled. An unmatched marker, as in "a **b", styles
        // everything after it, and an empty input yields an empty string.
        for ((index, part) in parts.withIndex()) {
            if (index % 2 == 0) {
                append(part) // even-indexed part, append as normal text
            } else {
                // odd-indexed part, append with the emphasis style
                pushStyle(style.withBaseFont().toSpanStyle())
                append(part)
                // Popping after each run keeps the style from carrying over into the next
                // even-indexed text.
                pop()
            }
        }
    }
}
