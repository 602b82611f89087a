/*
 * Renders the screen shown while an emailed verification is pending, driven entirely by an
 * AuthWaitingViewModel's LiveData. AuthWaitVerification hooks up lifecycle handling, then stacks
 * MainContent under a full-screen spinner that appears while loading is true. MainContent waits
 * for an email value, shows a cooldown toast when resend is disabled, and builds a Scaffold
 * holding a title, a message naming the email, and a footer. The footer layers a background image
 * under an optional error banner, a primary button and a resend link. User actions go back to the
 * view model through onBackPressed, incrementAttemptCount and resendEmail.
 */
package auth.compose

import android.widget.Toast

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.MaterialTheme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import app.R
import app.auth.viewmodels.AuthWaitingViewModel
import app.resources.SpacingDp
import app.typography.withBaseFont
import app.ui.RoundedButtonParams
import app.ui.RoundedButton

@Composable
fun AuthWaitVerification(
    viewModel: AuthWaitingViewModel
) {
    // Both calls sit directly in the composable body, so they run again on each recomposition of
    // this function, not just once.
    setupLifecycleListener(viewModel.lifecycleEvents)
    viewModel.observe(LocalLifecycleOwner.current)

    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Box draws its children in order, so the loading overlay declared after this is drawn on
        // top of the main content.
        MainContent(viewModel)

        // A null loading value counts as false, so no spinner shows before the first value is
        // posted.
        AnimatedVisibility(
            visible = viewModel.loadingLiveData.observeAsState().value ?: false
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

@Composable
fun MainContent(
    viewModel: AuthWaitingViewModel
) {
    // The Elvis return leaves the composable before the Scaffold is built, so only the outer
    // background shows until an email value arrives.
    val email = viewModel.emailLiveData.observeAsState().value ?: return

    // A null value is treated as enabled, so the toast appears only after the view model
    // explicitly posts false.
    val canResend = viewModel.resendEnabledLiveData.observeAsState().value ?: true
    if (!canResend) {
        val context = LocalContext.current
        // Shows the cooldown toast and then calls enableResend in the same composition pass.
        Toast.makeText(context, R.string.auth_verification_wait_for_cooldown, Toast.LENGTH_SHORT).show()
        viewModel.enableResend()
    }

    val topAppBar: @Composable () -> Unit = {
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = { viewModel.onBackPressed() }) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            elevation = 0.dp
        )
    }

    // The Scaffold passes innerPadding here so the column starts below the top bar instead of
    // under it.
    val content: @Composable (innerPadding: PaddingValues) -> Unit = { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(innerPadding),
        ) {
            Title()
            Message(email)
            Spacer(modifier = Modifier.height(SpacingDp.MediumOne.dp))
            // Placed last in the column, so the footer is measured against whatever height the
            // title, message and spacer leave.
            FooterWithBackgroundImage(viewModel)
        }
    }

    Scaffold(
        topBar = topAppBar,
        backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
        content = content
    )
}

@Composable
private fun Title() {
    Text(
        text = stringResource(R.string.auth_verify_email_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = SpacingDp.MediumFour.dp,
                vertical = SpacingDp.MediumFour.dp
            ),
        style = MaterialTheme.typography.headlineLarge.withBaseFont()
    )
}

/**
 * Declared on BoxScope because it needs align, so it can only be called inside a Box. FillWidth
 * scales the drawable to the box width, and BottomEnd keeps any overflow off the top.
 */
@Composable
fun BoxScope.LeafyBackgroundImage() {
    val description = stringResource(R.string.auth_verification_bg_content_description)
    Image(
        painter = painterResource(R.drawable.leafs_animation),
        contentDescription = description,
        modifier = Modifier
            .semantics { contentDescription = description }
            .fillMaxSize()
            .align(Alignment.BottomEnd),
        contentScale = ContentScale.FillWidth
    )
}

@Composable
private fun Message(email: String) {
    Text(
        text = buildMessageAnnotatedString(email),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = SpacingDp.MediumFour.dp)
            .padding(horizontal = SpacingDp.MediumFour.dp),
        style = MaterialTheme.typography.bodyLarge
    )
}

@Composable
private fun buildMessageAnnotatedString(
    email: String
): AnnotatedString {
    return buildAnnotatedString {
        withStyle(style = MaterialTheme.typography.bodyLarge.toSpanStyle()) {
            append(stringResource(R.string.auth_verify_email_message_first))
        }

        // Tags only the email span with "email-tag". The matching pop closes the annotation before
        // the second text is appended.
        pushStringAnnotation(tag = "email-tag", annotation = "email-tag")
        // Only the email span gets the base font, which sets it apart from the surrounding
        // bodyLarge text.
        withStyle(style = MaterialTheme.typography.bodyLarge.withBaseFont().toSpanStyle()) {
            append(" $email ")
        }
        pop()

        withStyle(style = MaterialTheme.typography.bodyLarge.toSpanStyle()) {
            append(stringResource(R.string.auth_verify_email_message_second))
        }
    }
}

/**
 * The caller supplies the action, so this link has no dependency on the view model.
 */
@Composable
fun ResendEmailFooter(
    resendEmail: () -> Unit
) {
    val annotatedString = buildAnnotatedString {
        withStyle(
            MaterialTheme.typography.bodyLarge.copy(
                color = MaterialTheme.colorScheme.primaryContainer,
                textDecoration = TextDecoration.Underline
            ).withBaseFont().toSpanStyle()
        ) {
            append(stringResource(R.string.auth_verify_email_resend))
        }
    }

    // onClick ignores the character offset it receives, so a tap anywhere on the text triggers
    // resendEmail.
    ClickableText(
        text = annotatedString,
        modifier = Modifier
            .padding(bottom = SpacingDp.MediumFour.dp)
            .padding(
                horizontal = SpacingDp.MediumFour.dp,
                vertical = SpacingDp.SmallTwo.dp
            ),
        onClick = { resendEmail() }
    )
}

@Composable
fun FooterWithBackgroundImage(viewModel: AuthWaitingViewModel) {
    // The observed value is the string resource id of the error to show, 0 for none.
    val currentAttempt = viewModel.attemptCountLiveData.observeAsState().value ?: 0

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        LeafyBackgroundImage()

        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = SpacingDp.Large.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null value becomes 0, so the banner is hidden unless a positive resource id is
            // observed.
            if (currentAttempt > 0) {
                ErrorMessage(stringResource(currentAttempt))
            }

            val buttonParams = RoundedButtonParams(
                text = stringResource(R.string.auth_verification_resend_message_before),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(SpacingDp.Gigantic.dp),
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                backgroundColor = MaterialTheme.colorScheme.primaryContainer,
                onClick = { viewModel.incrementAttemptCount() },
                textStyle = MaterialTheme.typography.bodyLarge.withBaseFont()
                    .copy(color = MaterialTheme.colorScheme.onPrimaryContainer)
            )
            // The modifier is passed both as its own argument and inside the params object.
            RoundedButton(buttonParams.modifier, buttonParams)

            ResendEmailFooter { viewModel.resendEmail() }
        }
    }
}

@Composable
fun ErrorMessage(message: String) {
    // Padding comes before background, so the vertical gap stays outside the error colour. The
    // text's own padding adds space inside the coloured area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = SpacingDp.SmallThree.dp)
            .background(MaterialTheme.colorScheme.errorContainer)
    ) {
        Text(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = SpacingDp.SmallTwo.dp,
                    vertical = SpacingDp.SmallThree.dp
                ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onErrorContainer),
        )
    }
}
