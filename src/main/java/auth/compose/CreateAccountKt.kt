/*
 * Builds the Compose sign-up screen, with every piece reading from and reporting back to one
 * CreateAccountViewModel. CreateAccount wraps the form in a modal bottom sheet. The sheet opens at
 * start when isUkRegion() is true, and again whenever the result flow emits a non-null value.
 * Under the sheet, MainContent stacks the image, the headers, the email, name and access code
 * inputs, optional region texts, and the button and footer, with a loading spinner drawn on top.
 * Each input takes its text and error state from view model LiveData and sends edits, validation
 * and submits back through onInputChanged, validateInput and onCreateAccountClick. The access code
 * visibility flag is shared by the access code field, its toggle text and the Name field's IME
 * action.
 */
package auth.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme as Material2Theme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import app.auth.viewmodels.CreateAccountViewModel
import app.config.AppConfig
import app.util.openMarketOrWeb
import app.resources.SpacingDp
import app.typography.bodyStyle
import app.typography.withBaseFont
import app.ui.RoundedButton
import app.ui.RoundedButtonParams
import kotlinx.coroutines.launch
import login.CredentialField
import login.FieldRequirement

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun CreateAccount(
    viewModel: CreateAccountViewModel
) {
    // Both calls sit in the composable body rather than in an effect, so they run again every time
    // CreateAccount recomposes.
    setupLifecycleListener(viewModel.getLifecycleEvents())
    val lifecycleOwner = LocalLifecycleOwner.current
    viewModel.observe(lifecycleOwner)

    // The sheet starts hidden, and skipHalfExpanded makes show() open it fully instead of stopping
    // at the half-expanded state.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    val scope = rememberCoroutineScope()
    // This is read on every composition, but only the value captured when the constant-keyed
    // effect below first runs decides whether the sheet opens at start.
    val showSheetOnStart = viewModel.isUkRegion()

    // With a constant key this effect runs once, when CreateAccount enters composition, and
    // recomposition does not restart it.
    LaunchedEffect(true) {
        if (showSheetOnStart) {
            scope.launch { sheetState.show() }
        }
    }

    // While this is null the sheet, when shown, holds the region modal; once the view model
    // publishes a result, the sheet content switches to CrossApplicationModal.
    val result by viewModel.resultFlowReadOnly.collectAsState()
    // This runs when the result changes, not on every recomposition, so a dismissed sheet stays
    // hidden until a new result arrives.
    LaunchedEffect(result) {
        if (result != null) {
            sheetState.show()
        }
    }

    // A non-null result takes precedence. If the start-up trigger and a result both occur, the
    // sheet shows the result modal, not the UK one.
    ModalBottomSheetLayout(
        sheetContent = {
            if (result != null) {
                // hide() is a suspend function, so the dismiss callback launches it in the
                // composition's coroutine scope rather than calling it directly.
                CrossApplicationModal(viewModel, result) {
                    scope.launch { sheetState.hide() }
                }
            } else {
                UkRegionModal {
                    scope.launch { sheetState.hide() }
                }
            }
        },
        sheetState = sheetState,
        sheetBackgroundColor = Material2Theme.colors.background,
    ) {
        CreateAccountWithLoadingAnimation(viewModel)
    }
}

@Composable
fun ColumnScope.CreateAccountButton(onCreateAccountClick: () -> Unit) {
    // Accessibility services get the create_account description set in semantics, while the
    // visible label comes from create_account_button.
    val createAccountContdesc = stringResource(R.string.create_account)
    val buttonModifier = Modifier
        .fillMaxWidth()
        .height(SpacingDp.Gigantic.dp)
        .padding(horizontal = SpacingDp.MediumFour.dp)
        .semantics {
            contentDescription = createAccountContdesc
        }

    val roundedButtonParams = RoundedButtonParams(
        text = stringResource(R.string.create_account_button),
        contentColor = MaterialTheme.colorScheme.onPrimary,
        backgroundColor = MaterialTheme.colorScheme.primary,
        textStyle = MaterialTheme.typography.titleSmall.withBaseFont()
            .copy(color = MaterialTheme.colorScheme.onPrimary),
        onClick = { onCreateAccountClick() },
        modifier = buttonModifier,
    )
    // The same buttonModifier reaches RoundedButton twice: as its own argument and inside the
    // params.
    RoundedButton(roundedButtonParams.modifier, roundedButtonParams)
}

@Composable
fun ColumnScope.CreateAccountImage(viewModel: CreateAccountViewModel) {
    val imageContentDescription = stringResource(R.string.create_account_image)
    // The image resource comes from getAccessCodeHintRes, so the picture follows view model state.
    // The height is fixed at 200dp, and FillWidth scales the image to the available width while
    // keeping its aspect ratio.
    Image(
        painter = painterResource(viewModel.getAccessCodeHintRes()),
        contentDescription = imageContentDescription,
        modifier = Modifier
            .semantics {
                contentDescription = imageContentDescription
            }
            .height(200.dp)
            .padding(bottom = SpacingDp.MediumOne.dp),
        contentScale = ContentScale.FillWidth,
    )
}

@Composable
fun CreateAccountWithLoadingAnimation(viewModel: CreateAccountViewModel) {
    // Center alignment draws the spinner over the middle of the form, which stays composed
    // underneath while loading.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        MainContent(viewModel)
        val isLoading by viewModel.getLoadingLive().observeAsState()
        // Before the LiveData has a value, observeAsState yields null, which is treated as not
        // loading.
        AnimatedVisibility(visible = isLoading ?: false) {
            CircularProgressIndicator()
        }
    }
}

@Composable
private fun ColumnScope.ErrorMessage(message: String) {
    // Screen readers announce the generic error string as the description, while the visible text
    // is the field-specific message.
    val errorString = stringResource(R.string.error)
    Text(
        text = message,
        modifier = Modifier
            .padding(start = SpacingDp.Large.dp, bottom = SpacingDp.SmallTwo.dp)
            .semantics {
                contentDescription = errorString
            }
            .align(Alignment.Start),
        textAlign = TextAlign.Left,
        style = MaterialTheme.typography.labelMedium
            .copy(color = MaterialTheme.colorScheme.error)
            .withBodyFont(),
    )
}

@Composable
fun ColumnScope.GetItNow(appConfig: AppConfig) {
    val getItNowLinkText = stringResource(R.string.get_it_now_link)
    val getItNowFullText = stringResource(R.string.get_it_now_full, getItNowLinkText)
    // This is where the link text starts inside the full sentence, and the style spans exactly the
    // link's length. For example, with full text "Get App now" and link "App", the index is 4 and
    // the underline covers characters 4 to 7.
    val getItNowAppName = getItNowFullText.indexOf(getItNowLinkText)
    val getItNowText = buildAnnotatedString {
        append(getItNowFullText)
        getItNowAppName.let {
            addStyle(
                style = SpanStyle(
                    color = MaterialTheme.colorScheme.primary,
                    textDecoration = TextDecoration.Underline
                ),
                start = it,
                end = it + getItNowLinkText.length,
            )
        }
    }
    val context = LocalContext.current
    ClickableText(
        getItNowText,
        modifier = Modifier.padding(
            start = SpacingDp.XLarge.dp,
            end = SpacingDp.XLarge.dp,
            bottom = SpacingDp.SmallTwo.dp
        ),
        style = MaterialTheme.typography.labelMedium.copy(
            color = Material2Theme.colors.onSurface,
            textAlign = TextAlign.Center,
        ).withBodyFont(),
    ) {
        // A tap anywhere in the text opens the store or web page, not only a tap on the underlined
        // span, because ClickableText's handler ignores the offset it receives.
        context.openMarketOrWeb(appConfig.marketUrl, appConfig.webUrl)
    }
}

@Composable
private fun ColumnScope.HcpAccessCodeGroup(viewModel: CreateAccountViewModel) {
    // The access code field shows when the user has toggled the flag on or when the field is
    // Required. With Required, HcpClickableText draws nothing, so the field cannot be hidden
    // again.
    val hcpFlag by viewModel.getAccessCodeVisible().observeAsState()
    val isHcp = hcpFlag ?: false
    val isAccessCodeRequired = viewModel.getAccessCodeRequirement() == FieldRequirement.Required
    AnimatedVisibility(visible = isHcp || isAccessCodeRequired) {
        TextInputGroup(CredentialField.AccessCode, viewModel)
    }
    HcpClickableText(viewModel)
}

@Composable
private fun ColumnScope.HcpClickableText(viewModel: CreateAccountViewModel) {
    val hcpFlag by viewModel.getAccessCodeVisible().observeAsState()
    val clickable = hcpFlag ?: false
    val isAccessCodeRequired = viewModel.getAccessCodeRequirement()
    // The label follows the current flag: hcp_clickable_yes while the field is visible,
    // hcp_clickable_no while it is hidden.
    val mainText = stringResource(
        if (clickable) R.string.hcp_clickable_yes else R.string.hcp_clickable_no
    )
    // The toggle is drawn only for an Optional requirement, and any other FieldRequirement value
    // leaves this composable empty.
    if (isAccessCodeRequired == FieldRequirement.Optional) {
        ClickableText(
            buildAnnotatedString { append(mainText) },
            modifier = Modifier
                .padding(bottom = SpacingDp.MediumTwo.dp, start = SpacingDp.MediumTwo.dp)
                .fillMaxWidth()
                .padding(horizontal = SpacingDp.MediumTwo.dp)
                .padding(top = SpacingDp.SmallThree.dp, bottom = SpacingDp.None.dp),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Light,
                textAlign = TextAlign.Start,
            ),
        ) { viewModel.toggleAccessCodeVisibility() }
    }
}

@Composable
@OptIn(ExperimentalComposeUiApi::class)
fun MainContent(viewModel: CreateAccountViewModel) {
    val scrollState = rememberScrollState()
    // Both values default to empty until their LiveData emits, which keeps the account summary
    // below hidden on first composition.
    val enteredEmail by viewModel.getEmailText().observeAsState("")
    val enteredName by viewModel.getNameText().observeAsState("")
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(top = SpacingDp.XLarge.dp)
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.SpaceAround,
    ) {
        Column(
            modifier = Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CreateAccountImage(viewModel)
            WelcomeHeader(viewModel)
            SubHeaderText(viewModel)
            // Only the email field reacts to focus. When it gains focus, scrolling to
            // Int.MAX_VALUE goes to the bottom, because the scroll position is clamped to its
            // maximum, and this brings the create button into view.
            TextInputGroup(CredentialField.Email, viewModel) {
                if (it) {
                    scope.launch {
                        scrollState.scrollTo(Int.MAX_VALUE)
                    }
                }
            }
            TextInputGroup(CredentialField.Name, viewModel)
            HcpAccessCodeGroup(viewModel)
            // These region checks are plain calls, not observed state, so they are re-evaluated
            // only when MainContent recomposes for some other reason.
            if (viewModel.isUkRegionFlag()) {
                UkAccessCodeInfoText()
            }
            // The summary needs both fields to be non-empty. For example, an email with a blank
            // name shows nothing.
            if (enteredEmail.isNotEmpty() && enteredName.isNotEmpty()) {
                AccountDetails(enteredEmail, enteredName)
            }
            if (viewModel.isUsResearchRegion()) {
                GetItNow(viewModel.appConfig)
            }
        }
        Column(
            modifier = Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CreateAccountButton {
                // The keyboard is hidden before submitting, and the safe call skips this when no
                // keyboard controller is available.
                keyboardController?.hide()
                viewModel.onCreateAccountClick()
            }
            SigninFooter {
                viewModel.onSignIn()
            }
        }
    }
}

@Composable
fun ColumnScope.SigninFooter(onSignInClick: () -> Unit) {
    // Screen readers announce signin_footer, while the visible text comes from sign_in.
    val signinFooter = stringResource(R.string.signin_footer)
    val signinFooterText = stringResource(R.string.sign_in)
    // The styled span starts at the first "Sign" in the text, when present, and covers seven
    // characters from there. The whole text stays clickable.
    val signinFooterTextIndex = signinFooterText.indexOf("Sign")
    val annotatedSigninFooterText = buildAnnotatedString {
        append(signinFooterText)
        if (signinFooterTextIndex >= 0) {
            addStyle(
                SpanStyle(
                    color = MaterialTheme.colorScheme.primary,
                    textDecoration = TextDecoration.Underline
                ),
                start = signinFooterTextIndex,
                end = signinFooterTextIndex + 7,
            )
        }
    }

    ClickableText(
        annotatedSigninFooterText,
        Modifier
            .padding(bottom = SpacingDp.MediumTwo.dp)
            .fillMaxWidth()
            .padding(horizontal = SpacingDp.MediumTwo.dp)
            .padding(top = SpacingDp.MediumThree.dp, bottom = SpacingDp.None.dp)
            .semantics {
                contentDescription = signinFooter
            },
        style = MaterialTheme.typography.bodyMedium.copy(
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center,
        ),
        onClick = { onSignInClick.invoke() }
    )
}

@Composable
fun ColumnScope.SubHeaderText(viewModel: CreateAccountViewModel) {
    // When the view model has no support hint resource, the Text is still composed with an empty
    // string, so its padding keeps its space in the layout.
    val subHeaderText = viewModel.getSupportHintRes()?.let { stringResource(it) } ?: ""
    Text(
        subHeaderText,
        modifier = Modifier.padding(
            vertical = SpacingDp.SmallTwo.dp, horizontal = SpacingDp.SmallThree.dp
        ),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge.copy(
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.ExtraBold,
        ).withBodyFont(),
    )
}

@Composable
private fun ColumnScope.TextInputGroup(
    fieldType: CredentialField,
    viewModel: CreateAccountViewModel,
    onFocusChanged: ((Boolean) -> Unit) = {},
) {
    // This holds the access code error as a string resource id, or -1 when there is no error. It
    // is needed only to pick the access code error text below.
    val errorMessage by viewModel.getAccessCodeErrorLive().observeAsState()
    val hcpFlag by viewModel.getAccessCodeVisible().observeAsState()
    val isHcp: Boolean = hcpFlag ?: false
    val isAccessCodeRequired = viewModel.getAccessCodeRequirement() == FieldRequirement.Required
    // Email and name errors already arrive as Booleans, and the access code id is mapped to one.
    // Until any of them emits, observeAsState(false) shows no error.
    val hasError by when (fieldType) {
        CredentialField.Email -> viewModel.getEmailErrorLive()
        CredentialField.Name -> viewModel.getNameErrorLive()
        // An error id of -1 means the access code has no error.
        CredentialField.AccessCode -> viewModel.getAccessCodeErrorLive().map { it != -1 }
    }.observeAsState(false)
    val text by when (fieldType) {
        CredentialField.Email -> viewModel.getEmailText()
        CredentialField.Name -> viewModel.getNameText()
        CredentialField.AccessCode -> viewModel.getAccessCodeText()
    }.observeAsState("")
    val label = stringResource(
        when (fieldType) {
            CredentialField.Email -> R.string.email
            CredentialField.Name -> R.string.name
            CredentialField.AccessCode -> R.string.access_code
        }
    )
    val keyboardType = when (fieldType) {
        CredentialField.Email -> KeyboardType.Email
        CredentialField.Name, CredentialField.AccessCode -> KeyboardType.Text
    }
    // Name gets Done when no access code field follows it, and Next when the flag is on or the
    // code is Required. For example, if the user toggled the flag on, Next moves focus on to the
    // access code.
    val imeAction = when (fieldType) {
        CredentialField.Email -> ImeAction.Next
        CredentialField.Name ->
            if (!isHcp && !isAccessCodeRequired) ImeAction.Done else ImeAction.Next
        CredentialField.AccessCode -> ImeAction.Done
    }
    // A null or -1 id falls back to access_code_error, and any other id is used as the message.
    // For example, an id of -1 gives the fallback, but the message is hidden anyway because
    // hasError is then false.
    val accessCodeErrorRes = errorMessage?.takeIf { it != -1 } ?: R.string.access_code_error
    val errorString = stringResource(
        when (fieldType) {
            CredentialField.Email -> R.string.email_error
            CredentialField.Name -> R.string.name_error
            CredentialField.AccessCode -> accessCodeErrorRes
        }
    )

    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // Pressing Done on any field submits the whole form through onCreateAccountClick, while
        // edits and validation are reported per field type.
        AuthTextInput(
            value = text,
            isError = hasError,
            capitalization = when (fieldType) {
                CredentialField.Email -> KeyboardCapitalization.None
                CredentialField.Name -> KeyboardCapitalization.Sentences
                CredentialField.AccessCode -> KeyboardCapitalization.Characters
            },
            onDone = { viewModel.onCreateAccountClick() },
            onValueChange = { viewModel.onInputChanged(fieldType, it) },
            onValidate = { viewModel.validateInput(fieldType, it) },
            label = label,
            contentDescription = label,
            keyboardType = keyboardType,
            imeAction = imeAction,
            onFocusChanged = onFocusChanged,
        )

        // The error line animates in and out with hasError, so the field's height changes as
        // errors come and go.
        AnimatedVisibility(visible = hasError) {
            ErrorMessage(errorString)
        }
    }
}

@Composable
private fun ColumnScope.UkAccessCodeInfoText() {
    // Shown by MainContent only when the view model reports the UK region flag.
    val accessCodeInfo = stringResource(R.string.uk_access_code_info)
    Text(
        accessCodeInfo,
        modifier = Modifier
            .padding(horizontal = SpacingDp.MediumFour.dp)
            .padding(bottom = SpacingDp.SmallTwo.dp),
        style = MaterialTheme.typography.labelMedium.copy(
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center,
        ).withBodyFont(),
    )
}

@Composable
fun ColumnScope.WelcomeHeader(viewModel: CreateAccountViewModel) {
    val welcome = stringResource(R.string.welcome)
    // The headline text resource comes from getFooterTextRes, while screen readers get the fixed
    // welcome string instead.
    Text(
        stringResource(viewModel.getFooterTextRes()),
        modifier = Modifier
            .padding(
                start = SpacingDp.XLarge.dp,
                end = SpacingDp.XLarge.dp,
                bottom = SpacingDp.SmallTwo.dp
            )
            .semantics {
                contentDescription = welcome
            },
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineLarge
            .copy(color = MaterialTheme.colorScheme.onBackground)
            .withBaseFont(),
    )
}

/** This style in the body font family, the one body1 and h1 to h4 build on. */
private fun TextStyle.withBodyFont(): TextStyle = merge(TextStyle(fontFamily = bodyStyle.fontFamily))
