/*
 * Builds the sign-in screen with Material Compose: a top bar with a back arrow and a scrolling
 * form, with a loading animation over the form while the view model reports loading. The form
 * keeps email and password in local state and passes them to SignInViewModel only on change or on
 * submit. The view model counts taps on the title. Once backdoorUnlocked turns true, a password
 * field appears and the button switches from submitting the email to submitting credentials.
 */
package auth.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.R
import app.auth.viewmodels.SignInViewModel
import app.auth.viewmodels.SignUpResult
import app.resources.LoadingSize
import app.resources.SpacingDp
import app.ui.SunriseAnimation

/**
 * Sign in screen: an email address is checked and then verified by mail. Tapping the title twelve
 * times unlocks the password login (the view model's backdoor).
 */
@Composable
fun ShowSignIn(viewModel: SignInViewModel) {
    // Runs on each composition of ShowSignIn and passes the current lifecycle owner to
    // observeResults.
    viewModel.observeResults(LocalLifecycleOwner.current)
    // Reads false until the LiveData first emits.
    val isLoading by viewModel.isLoading.observeAsState(false)
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { viewModel.navigateBack() }) {
                        Icon(Icons.Filled.ArrowBack, "")
                    }
                },
            )
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            // The Box stacks the animation over the form, both centred; the form stays composed
            // while loading.
            SignInForm(viewModel)
            AnimatedVisibility(visible = isLoading) {
                SunriseAnimation(LoadingSize.LoadingAnimationSize.intVal)
            }
        }
    }
}

@Composable
private fun SignInForm(viewModel: SignInViewModel) {
    // remember keeps the text across recompositions but not across configuration changes or
    // process death.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    val backdoorUnlocked by viewModel.backdoorUnlocked.observeAsState(false)
    // onEmailSubmitted's verdict on the address last submitted.
    val invalidEmail = viewModel.signInResult.observeAsState().value == SignUpResult.Failure
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(SpacingDp.Large.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each tap on the title calls incrementAttempts; the text's resource id is read from
        // getSignInTitleRes on every composition.
        Text(
            text = stringResource(viewModel.getSignInTitleRes()),
            modifier = Modifier.clickable { viewModel.incrementAttempts() },
            style = MaterialTheme.typography.h5,
        )
        // Updates local state first so the field shows the keystroke, then reports the new text to
        // the view model.
        OutlinedTextField(
            value = email,
            onValueChange = {
                email = it
                viewModel.onEmailChanged(it)
            },
            label = { Text(stringResource(R.string.sign_in_upper_label)) },
            isError = invalidEmail,
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // The error line stays while signInResult holds Failure, even as the email is edited,
        // unless the view model changes that result.
        if (invalidEmail) {
            Text(stringResource(R.string.email_error), color = MaterialTheme.colors.error)
        }
        if (backdoorUnlocked) {
            // The password stays in this composable and reaches the view model only through
            // submitCredentials.
            OutlinedTextField(
                value = password,
                onValueChange = { password = it },
                label = { Text(stringResource(R.string.sign_in_middle_label)) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Opens verification directly, without submitting the typed email.
        TextButton(onClick = { viewModel.navigateToVerify() }) {
            Text(stringResource(R.string.sign_in_lower_label))
        }
        // Chosen at click time: with backdoorUnlocked true, both fields go to submitCredentials;
        // otherwise only the email goes to onEmailSubmitted and any typed password is ignored.
        Button(
            onClick = {
                if (backdoorUnlocked) viewModel.submitCredentials(email, password) else viewModel.onEmailSubmitted(email)
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.sign_in_button_label))
        }
    }
}
