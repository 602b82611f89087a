/*
 * Builds two full-screen Compose layouts. The entry screen stacks a close button, an image, a
 * title and a message, then a single-line code field, a continue button, an animated error line
 * and a footer whose disclaimer has two tappable contact strings. The typed code is kept in local
 * state and goes out only through onAccessCodeEntered. Both the keyboard Done action and the
 * continue button send it. The caller decides what an error is and passes back a string resource
 * id to show it. The second layout repeats the header with a success title and body and has no
 * input.
 */
package app.compose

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.R
import app.resources.SpacingDp
import app.theme.AppTheme
import app.typography.bold
import app.typography.primary
import app.ui.RoundedButton
import app.ui.RoundedButtonParams
import support.phone as PrescribingProviderPhoneNumber
import support.email as PrescribingProviderSupportPortal

/**
 * Holds no logic beyond the typed text; every user action goes straight to one of the four
 * callbacks, so closing, submitting and opening contacts are all handled by the caller.
 */
@Composable
@Preview
@Suppress("detekt.LongMethod")
fun GetFullAccess(
  errorMessageResourceId: Int?,
  onCloseClicked: () -> Unit,
  onAccessCodeEntered: (String) -> Unit,
  onPhoneClicked: (String) -> Unit,
  onEmailClicked: (String) -> Unit
) {
  // SpaceBetween spreads the children over the full height when the content is shorter than the
  // screen; when it is taller, the vertical scroll takes over.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(color = AppTheme.colors.background)
      .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.SpaceBetween,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    CloseButton(onCloseClicked)
    GetFullAccessImage()
    GetFullAccessTitle(R.string.get_full_access_title)
    Text(
      text = stringResource(R.string.get_full_access_message_no),
      modifier = Modifier
        .padding(bottom = SpacingDp.SmallTwo.dp)
        .padding(horizontal = SpacingDp.Large.dp)
        .fillMaxWidth(),
      style = AppTheme.typography.body.copy(
        color = AppTheme.colors.onSurface,
        textAlign = TextAlign.Center
      )
    )
    // The text starts empty and is passed on as typed, so an empty or blank code still reaches
    // onAccessCodeEntered if the user submits without typing.
    var accessCodeText: String by remember { mutableStateOf("") }
    // Characters capitalization only asks the keyboard to start in upper case; it does not change
    // the text, so lower-case input can still arrive.
    val keyboardOptions = KeyboardOptions(
      capitalization = KeyboardCapitalization.Characters,
      imeAction = ImeAction.Done
    )
    // Done on the keyboard submits the same value as the continue button, so both paths must stay
    // in step.
    val keyboardActions = KeyboardActions(
      onDone = {
        accessCodeText.let { value ->
          onAccessCodeEntered.invoke(value)
        }
      }
    )
    OutlinedTextField(
      value = accessCodeText,
      onValueChange = {
        accessCodeText = it
      },
      label = GetFullAccessSingletons.accessCodeHintContent,
      keyboardOptions = keyboardOptions,
      keyboardActions = keyboardActions,
      singleLine = true
    )
    ContinueButton {
      accessCodeText.let { value ->
        onAccessCodeEntered(value)
      }
    }
    // Visibility follows the nullability of the id alone: passing null hides the error, and
    // passing any id shows it.
    AnimatedVisibility(
      visible = errorMessageResourceId != null
    ) {
      // The null check is needed because the content lambda takes no id; during the exit animation
      // the id is already null, so the content draws nothing.
      errorMessageResourceId?.let { errorMessage ->
        ErrorMessage(stringResource(errorMessage))
      }
    }
    RxInfoFooter(
      onSupportPortalClicked = onEmailClicked,
      onPhoneNumberClicked = onPhoneClicked
    )
  }
}

@Composable
@Preview(name = "Get full access complete")
fun GetFullAccessComplete(onCloseClicked: () -> Unit) {
  // Top arrangement packs the children at the top instead of spreading them as the entry screen
  // does.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(color = AppTheme.colors.background)
      .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    CloseButton(onCloseClicked)
    GetFullAccessImage()
    GetFullAccessTitle(R.string.get_full_access_success_title)
    Text(
      text = stringResource(R.string.get_full_access_success_body),
      modifier = Modifier
        .padding(bottom = SpacingDp.SmallTwo.dp)
        .padding(horizontal = SpacingDp.Large.dp)
        .fillMaxWidth(),
      style = AppTheme.typography.body.copy(
        color = AppTheme.colors.onSurface,
        textAlign = TextAlign.Center
      )
    )
  }
}

@Preview
@Composable
private fun ColumnScope.CloseButton(onClick: () -> Unit) {
  // The Box defaults children to TopStart, but the IconButton's own CenterEnd alignment overrides
  // that and places it at the end edge.
  Box(modifier = Modifier.fillMaxWidth(), Alignment.TopStart) {
    IconButton(
      onClick = { onClick() },
      modifier = Modifier
        .padding(
          top = SpacingDp.MediumTwo.dp,
          end = SpacingDp.MediumTwo.dp
        )
        .align(Alignment.CenterEnd),
      content = GetFullAccessSingletons.closeButtonContent
    )
  }
}

@Preview
@Composable
private fun ColumnScope.GetFullAccessImage() {
  Image(
    painter = painterResource(id = R.drawable.ic_full_access_016b),
    contentDescription = stringResource(R.string.full_access_description),
    modifier = Modifier.size(130.dp)
  )
}

@Preview
@Composable
private fun ColumnScope.GetFullAccessTitle(titleResId: Int) {
  Text(
    text = stringResource(titleResId),
    modifier = Modifier
      .padding(
        horizontal = SpacingDp.Large.dp,
        vertical = SpacingDp.SmallTwo.dp
      ),
    textAlign = TextAlign.Center,
    style = AppTheme.typography.h4.bold().copy(
      color = AppTheme.colors.onSurface
    )
  )
}

/**
 * Renders the disclaimer heading and body on a surface-coloured band. Both contact strings become
 * underlined, tappable ranges that are found by searching the localized text at composition time.
 */
@Preview
@Composable
@Suppress("detekt.LongMethod")
private fun ColumnScope.RxInfoFooter(
  onSupportPortalClicked: (String) -> Unit,
  onPhoneNumberClicked: (String) -> Unit
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(color = AppTheme.colors.surface)
      .padding(horizontal = SpacingDp.Large.dp)
      .wrapContentHeight(),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      text = stringResource(R.string.get_full_access_prescribed_bold_text_no),
      modifier = Modifier.padding(top = SpacingDp.Large.dp),
      style = AppTheme.typography.bodyBold.bold().copy(
        color = AppTheme.colors.secondary
      )
    )
    val fullTextDisclaimer: String = stringResource(R.string.get_full_access_prescribed_text_no)
    // indexOf finds the first occurrence only, so each contact must appear verbatim in the
    // localized text for the underline and the tap range to line up. For example, a 12-character
    // contact at offset 40 is styled over characters 40 through 51.
    val emailStartIndex: Int = fullTextDisclaimer.indexOf(PrescribingProviderSupportPortal)
    val phoneNumberStartIndex: Int = fullTextDisclaimer.indexOf(PrescribingProviderPhoneNumber)

    // Both spans use the same style, so the two contacts look identical, and which one was tapped
    // is decided only by offset below.
    val disclaimerText = buildAnnotatedString {
      append(fullTextDisclaimer)
      addStyle(
        style = SpanStyle(
          color = AppTheme.colors.onSurface,
          textDecoration = TextDecoration.Underline
        ),
        start = emailStartIndex,
        end = emailStartIndex + PrescribingProviderSupportPortal.length
      )
      addStyle(
        style = SpanStyle(
          color = AppTheme.colors.onSurface,
          textDecoration = TextDecoration.Underline
        ),
        start = phoneNumberStartIndex,
        end = phoneNumberStartIndex + PrescribingProviderPhoneNumber.length
      )

      toAnnotatedString()
    }
    // The lambda receives the character offset of the tap within disclaimerText, not a screen
    // coordinate.
    ClickableText(
      text = disclaimerText,
      modifier = Modifier
        .padding(bottom = SpacingDp.MediumFour.dp)
        .fillMaxWidth(),
      style = AppTheme.typography.caption.copy(
        color = AppTheme.colors.secondary,
        textAlign = TextAlign.Center
      )
    ) { position ->
      // A tap inside one of the underlined contacts reports that contact
      val value: String = when (position) {
        in emailStartIndex until emailStartIndex + PrescribingProviderSupportPortal.length -> {
          PrescribingProviderSupportPortal
        }

        in phoneNumberStartIndex until phoneNumberStartIndex + PrescribingProviderPhoneNumber.length -> {
          PrescribingProviderPhoneNumber
        }

        else -> {
          // A tap outside both ranges is ignored and calls neither callback.
          return@ClickableText
        }
      }
      // The value is matched back by equality, so if both contact strings were identical every hit
      // would go to the support portal callback.
      when (value) {
        PrescribingProviderSupportPortal -> onSupportPortalClicked(value)
        PrescribingProviderPhoneNumber -> onPhoneNumberClicked(value)
      }
    }
  }
}

@Preview
@Composable
fun ColumnScope.ContinueButton(onContinueClicked: () -> Unit) {
  // Kept separately so the same text also becomes the button's accessibility description.
  val buttonText = stringResource(R.string.continue_text)
  val buttonParams = RoundedButtonParams(
    text = stringResource(R.string.continue_text),
    textStyle = AppTheme.typography.button.bold().copy(
      color = AppTheme.colors.primary
    ),
    onClick = { onContinueClicked() },
    contentColor = AppTheme.colors.onPrimary,
    backgroundColor = AppTheme.colors.primary,
    modifier = Modifier
      .fillMaxWidth()
      .height(SpacingDp.Gigantic.dp)
      .padding(horizontal = SpacingDp.MediumFour.dp)
      .semantics { contentDescription = buttonText }
  )
  // The same modifier is passed both directly and inside the params, so how it is applied depends
  // on RoundedButton.
  RoundedButton(buttonParams.modifier, buttonParams)
}

@Composable
@Preview(name = "Get full access")
private fun ColumnScope.ErrorMessage(errorMessage: String) {
  // Align Start overrides the parent column's centring for this line only, and the fixed "error"
  // description replaces the message text for screen readers.
  Text(
    modifier = Modifier
      .padding(
        start = SpacingDp.Large.dp,
        bottom = SpacingDp.SmallTwo.dp
      )
      .semantics { contentDescription = "error" }
      .align(Alignment.Start),
    text = errorMessage,
    textAlign = TextAlign.Left,
    style = AppTheme.typography.label.copy(color = AppTheme.colors.error).primary()
  )
}
