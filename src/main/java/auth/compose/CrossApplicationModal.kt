/*
 * Shows a full-height, scrolling modal for a sign-in API error. Two values taken from the ApiError
 * decide its content: showCloseOnly, read from newUser, and appVariant, looked up from the error
 * message as a package id. Together they choose the message text, whether the two link rows
 * appear, the button label and what the button does. Each closing path calls
 * viewModel.clearAccounts() before onCloseClicked, so accounts are already cleared when the caller
 * dismisses the modal.
 */
package auth.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign

import app.auth.viewmodels.SignInBaseViewModel
import app.error.ApiError
import app.error.AppVariant
import app.resources.Icons
import app.resources.SpacingDp
import app.resources.Strings
import app.theme.MallardAppTheme
import app.typography.primary
import app.ui.RoundedButton
import app.ui.RoundedButtonParams
import app.util.dialPhone
import app.util.openUrlInCustomTab
import app.util.openMarketOrWeb

@Composable
fun CrossApplicationModal(
    viewModel: SignInBaseViewModel,
    apiError: ApiError?,
    onCloseClicked: () -> Unit,
) {

    // A null apiError and a null newUser both give true, so an error without data falls into the
    // close-only layout.
    val showCloseOnly = apiError?.newUser ?: true
    // The error message is read as a package id. A null appVariant means fromPackageId found no
    // matching variant, and every branch below then takes its no-app path.
    val appVariant = AppVariant.fromPackageId(apiError?.message)
    // The context is read here during composition because the click lambdas run outside
    // composition, where LocalContext can't be read.
    val context = LocalContext.current

    MallardAppTheme {

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(SpacingDp.MediumTwo.dp)
                .verticalScroll(rememberScrollState())
        ) {

            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The weighted spacer takes up all the free width, which pushes the close icon to
                // the right edge of the row.
                Spacer(Modifier.weight(1f))
                // Tapping the close icon clears accounts and then invokes the callback, in the
                // same order as the button's closing branch below.
                Image(
                    painter = painterResource(id = Icons.CloseModal),
                    contentDescription = stringResource(Strings.ApiErrorCloseModal),
                    modifier = Modifier.clickable(
                        onClick = {
                            viewModel.clearAccounts()
                            onCloseClicked.invoke()
                        }),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = SpacingDp.XLarge.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(Icons.ApiError),
                    contentDescription = "api error icon"
                )
            }

            // For example, newUser true with a matched variant gives the WithApp text, filled with
            // this app's name and the other app's name. newUser false with a matched variant gives
            // the FromApp text. No matched variant gives the WithoutApp text whatever newUser is.
            val errorMessage = when {
                showCloseOnly && appVariant != null -> stringResource(
                    Strings.CrossAppModalMessage1WithApp,
                    viewModel.appConfig.appName,
                    stringResource(appVariant.stringResource)
                )

                // This branch is reached only when showCloseOnly is false, so no app names are
                // filled into this message.
                appVariant != null -> stringResource(Strings.CrossAppModalMessage1FromApp)

                else -> stringResource(
                    Strings.CrossAppModalMessage1WithoutApp,
                    viewModel.appConfig.appName
                )
            }

            Text(
                text = errorMessage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = SpacingDp.XLarge.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )

            // The two link rows appear only when newUser is false. The first opens a custom tab
            // and the second starts a phone dial through the context extensions.
            if (!showCloseOnly) {
                ClickableText(
                    text = buildAnnotatedString { append("") },
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = SpacingDp.MediumTwo.dp),
                    onClick = {
                        context.openUrlInCustomTab("")
                    }
                )

                ClickableText(
                    text = buildAnnotatedString { append("") },
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = SpacingDp.MediumTwo.dp),
                    onClick = {
                        context.dialPhone("")
                    }
                )
            }

            // The label depends on showCloseOnly alone, while the action also needs a matched
            // appVariant. With showCloseOnly true and no variant, the button reads GoToCorrectApp
            // but a tap closes the modal.
            val buttonText = if(showCloseOnly) Strings.GoToCorrectApp else Strings.ApiErrorContinue

            // The store link is built from the variant's package id and tried first with the
            // market scheme. The Play Store web address is passed as the second argument to
            // openMarketOrWeb.
            val buttonOnClick = {
                if (showCloseOnly && appVariant != null) {
                    // Cross app: open the correct app
                    context.openMarketOrWeb(
                        "market://details?id=${appVariant.appPackageId}",
                        "https://play.google.com/store/apps/details?id=${appVariant.appPackageId}"
                    )
                } else {
                    // Accounts are cleared before the callback runs, matching the close icon.
                    viewModel.clearAccounts()
                    // This closes the modal
                    onCloseClicked.invoke()
                }
            }

            // The parameters are positional: label, text style, click handler, container colour,
            // content colour, inner padding, outer modifier and a primary-coloured border.
            RoundedButton(
                buttonParams = RoundedButtonParams(
                    stringResource(id = buttonText),
                    MaterialTheme.typography.labelLarge.primary(),
                    buttonOnClick,
                    MaterialTheme.colorScheme.primary,
                    MaterialTheme.colorScheme.onPrimary,
                    PaddingValues(
                        start = SpacingDp.XXLarge.dp,
                        top = SpacingDp.SmallTwo.dp,
                        end = SpacingDp.XXLarge.dp,
                        bottom = SpacingDp.SmallTwo.dp
                    ),
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = SpacingDp.XXLarge.dp)
                        .align(Alignment.CenterHorizontally),
                    BorderStroke(
                        SpacingDp.One.dp,
                        MaterialTheme.colorScheme.primary
                    )
                )
            )
        }
    }
}
