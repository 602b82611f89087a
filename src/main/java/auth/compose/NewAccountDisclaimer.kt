/*
 * Renders centered disclaimer text in which a privacy-policy link and a privacy e-mail address are
 * underlined and tappable. Fixed phrases come from string resources, while the link target and
 * e-mail value come from the caller. The tappable ranges are computed up front from resource
 * lengths and must match exactly what the builder appends. A tap resolves the annotation under the
 * touched character and then either composes an e-mail or opens the URL in a custom tab.
 */
package auth.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.R as Res
import app.util.openUrlInCustomTab
import app.util.sendEmail
import app.typography.withItalic
import app.resources.SpacingDp

@Composable
fun ColumnScope.DisclaimerMessage(privacyUrl: String, privacyEmail: String) {

    val disclaimerMessage = stringResource(Res.string.provide_following_info)
    val disclaimerPrivacyMessage = stringResource(Res.string.privacy_policy)
    val disclaimerUrlText = stringResource(Res.string.privacy_policy_url)
    val disclaimerPrivacyEmailText = stringResource(Res.string.privacy_policy_email)
    val disclaimerPrivacyEmailMessage = stringResource(Res.string.privacy_email)
    val newAccountDisclaimerMessage = stringResource(Res.string.new_account_disclaimer)

    // Ranges of the tappable privacy link and e-mail annotations
    val privacyStartIndex =
        disclaimerPrivacyMessage.length + 1
    val privacyEndIndex =
        privacyStartIndex + disclaimerUrlText.length
    // The extra 1 is the space appended after the e-mail lead-in, which sits between the link and
    // the address.
    val privacyEmailStartIndex =
        privacyEndIndex + 1 + disclaimerPrivacyEmailMessage.length
    val privacyEmailEndIndex =
        privacyEmailStartIndex + disclaimerPrivacyEmailText.length

    // Captured during composition because the click lambda runs outside it and cannot read
    // composition locals.
    val context = LocalContext.current
    val disclaimerAnnotatedString = buildAnnotatedString {
        append("$disclaimerPrivacyMessage ")
        pushStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.inverseOnSurface,
                textDecoration = TextDecoration.Underline,
            )
        )
        append(disclaimerUrlText)
        // Ranges come from the precomputed indices, not the builder's current length, so they line
        // up only while the appended order stays as written.
        addStringAnnotation(
            tag = "PRIVACY_URL",
            annotation = privacyUrl,
            start = privacyStartIndex,
            end = privacyEndIndex
        )
        pop()
        append("$disclaimerPrivacyEmailMessage ")
        pushStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.inverseOnSurface,
                textDecoration = TextDecoration.Underline,
            )
        )
        append(disclaimerPrivacyEmailText)
        addStringAnnotation(
            tag = "PRIVACY_EMAIL",
            annotation = privacyEmail,
            start = privacyEmailStartIndex,
            end = privacyEmailEndIndex
        )
        pop()
        append(" $newAccountDisclaimerMessage")
    }
    // Screen readers get a separate resource string as the content description instead of the
    // visible text. Taps outside both annotated ranges find no annotation and do nothing.
    ClickableText(
        text = disclaimerAnnotatedString,
        modifier = Modifier
            .padding(bottom = SpacingDp.MediumOne.dp)
            .padding(horizontal = SpacingDp.Large.dp)
            .align(Alignment.CenterHorizontally)
            .semantics { contentDescription = disclaimerMessage },
        style = MaterialTheme.typography.bodyMedium
            .copy(
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            .withItalic(),
        onClick = { offset ->
            disclaimerAnnotatedString
                .getStringAnnotations(offset, offset)
                .firstOrNull()
                ?.let { annotation ->
                    if (annotation.item.startsWith("mailto:")) {
                        // Only the annotation value picks the action. A value starting with
                        // "mailto:" has every occurrence of that prefix removed before going to
                        // the e-mail helper. Any other value, including an address passed without
                        // the prefix, is opened as a URL.
                        context.sendEmail(annotation.item.replace("mailto:", ""))
                    } else {
                        context.openUrlInCustomTab(annotation.item)
                    }
                }
        },
    )

}
