/*
 * Provides Compose pieces of the sign-up form: a single-line outlined text field, a centred
 * name-and-email block, and an access-code notice with an OK button. The field is fully
 * controlled: it shows value and reports edits through onValueChange, so the caller owns the text.
 * Focus changes go to onFocusChanged, and losing focus with non-empty text calls onValidate.
 */
package auth.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import app.resources.SpacingDp

/**
 * A sign-up text field. The input is validated when the field loses focus; Next moves the focus
 * down and Done submits the form.
 */
@Composable
fun AuthTextInput(
    value: String,
    isError: Boolean,
    capitalization: KeyboardCapitalization,
    onDone: () -> Unit,
    onValueChange: (String) -> Unit,
    onValidate: (String) -> Unit,
    label: String,
    contentDescription: String,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    onFocusChanged: (Boolean) -> Unit,
) {
    // Read during composition, so the Next action can move focus without holding a reference to
    // the next field.
    val focusManager = LocalFocusManager.current
    // keyboardActions fire only for the action set in imeAction: Next moves focus down and Done
    // calls onDone.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        isError = isError,
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            capitalization = capitalization,
            keyboardType = keyboardType,
            imeAction = imeAction,
        ),
        keyboardActions = KeyboardActions(
            onNext = { focusManager.moveFocus(FocusDirection.Down) },
            onDone = { onDone() },
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingDp.MediumFour.dp, vertical = SpacingDp.SmallTwo.dp)
            .semantics { this.contentDescription = contentDescription }
            .onFocusChanged {
                onFocusChanged(it.isFocused)
                // Empty text is never validated, so a skipped field shows no error until it has
                // text; value is the one from the latest composition.
                if (!it.isFocused && value.isNotEmpty()) onValidate(value)
            },
    )
}

/** The entered name and email, shown once both are filled in. */
@Composable
fun ColumnScope.AccountDetails(email: String, name: String) {
    // align needs the ColumnScope receiver, which is why AccountDetails is declared as a
    // ColumnScope extension.
    Column(
        modifier = Modifier
            .padding(horizontal = SpacingDp.MediumFour.dp, vertical = SpacingDp.SmallTwo.dp)
            .align(Alignment.CenterHorizontally),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The name sits above the email, in the larger body style.
        Text(name, style = MaterialTheme.typography.bodyLarge)
        Text(email, style = MaterialTheme.typography.bodyMedium)
    }
}

/** The sheet that tells UK users about access codes when account creation opens. */
@Composable
fun UkRegionModal(onDismiss: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(SpacingDp.MediumTwo.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The text and the button label come from string resources, so the notice follows the
        // app's locale.
        Text(
            stringResource(R.string.uk_access_code_info),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        // onDismiss is the only action here; the caller decides what hides the sheet.
        Button(onClick = onDismiss, modifier = Modifier.padding(top = SpacingDp.MediumTwo.dp)) {
            Text(stringResource(R.string.ok))
        }
    }
}
