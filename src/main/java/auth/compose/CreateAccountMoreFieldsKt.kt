/*
 * Builds the sign-up screen that collects a legal last name, a phone number and a date of birth,
 * tying each field to CreateAccountMoreFieldsViewModel through its LiveData values and its set or
 * validate calls. CreateAccountMoreFields is the entry point: it wires lifecycle observation, lays
 * out the form and draws a spinner over it while loading. One isDatePickerVisible state, created
 * in moreFieldsMainContent, is shared by three parts: the phone field's Done action and the date
 * row's click set it to open the platform date dialog, and the dialog clears it. Text edits go to
 * the set methods on every keystroke. The validate methods run only on keyboard Next or Done, or
 * after a date is picked, and the Next button calls submit.
 */
package auth.compose

import android.app.DatePickerDialog
import android.content.DialogInterface

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import java.util.Calendar

import app.R
import app.auth.viewmodels.CreateAccountMoreFieldsViewModel
import app.resources.SpacingDp
import app.typography.primary
import app.typography.withBaseFont
import app.ui.RoundedButton
import app.ui.RoundedButtonParams
import app.util.openUrlInCustomTab

/**
 * Composed only while isDatePickerVisible is true. It shows a platform DatePickerDialog that
 * starts at the stored date of birth, and writes a picked date back to the view model as
 * MM/dd/yyyy.
 */
@Composable
private fun calendarDialog(
    viewModel: CreateAccountMoreFieldsViewModel,
    isDatePickerVisible: MutableState<Boolean>
) {
    val dob by viewModel.dobLive.observeAsState()
    // mcurrentDate is read once per composition and serves both as the fallback start date and as
    // the dialog's latest selectable date.
    val mcurrentDate = Calendar.getInstance()
    val context = LocalContext.current
    // The stored date has the form MM/dd/yyyy; unreadable parts fall back to today
    val split = dob?.split("/") ?: listOf()
    // A missing or non-numeric part becomes -1, the sentinel that the fallbacks below test for.
    val y: Int = try {
        split.getOrNull(2)?.toInt() ?: -1
    } catch (ex: Exception) {
        -1
    }
    val m: Int = try {
        // Calendar months are zero-based, so "03" becomes 2. A month of "00" yields -1 and is
        // therefore treated like an unreadable part.
        split.getOrNull(0)?.let { it.toInt() - 1 } ?: -1
    } catch (ex: Exception) {
        -1
    }
    val d: Int = try {
        split.getOrNull(1)?.toInt() ?: -1
    } catch (ex: Exception) {
        -1
    }
    val currentYear: Int = mcurrentDate.get(Calendar.YEAR)
    val currentMonth: Int = mcurrentDate.get(Calendar.MONTH)
    val currentDay: Int = mcurrentDate.get(Calendar.DAY_OF_MONTH)
    // Example: with dob "07/04/1990" the dialog opens at 1990, month index 6, day 4. With dob
    // null, every part falls back to today.
    val y1 = if (y != -1) y else currentYear
    val m1 = if (m != -1) m else currentMonth
    val d1 = if (d == -1) currentDay else d
    // remember has no key, so the dialog and its start date stay fixed while calendarDialog
    // remains in composition. Each new opening composes it afresh and reads dob again.
    val datePickerDialog = remember { DatePickerDialog(
        context,
        { _, whichYear, monthOfYear, dayOfMonth ->
            isDatePickerVisible.value = false
            // Month and day are padded to two digits, so picking 5 January 1990 sends "01/05/1990"
            // to validateDateOfBirth.
            val dayWithTrailingZero = dayOfMonth.toString().padStart(2, '0')
            val monthWithTrailingZero = (monthOfYear + 1).toString().padStart(2, '0')
            viewModel.validateDateOfBirth("$monthWithTrailingZero/$dayWithTrailingZero/$whichYear")
        },
        y1,
        m1,
        d1
    ) }
    // Cancelling the dialog must also clear the flag. If the flag stayed true, a later tap on the
    // date row would set an unchanged value and no new dialog would be composed.
    val onDismiss: (DialogInterface) -> Unit = { isDatePickerVisible.value = false }
    datePickerDialog.setOnCancelListener(onDismiss)
    // maxDate is the current time in milliseconds, so future dates cannot be picked. This value
    // and the cancel listener are set again on every recomposition.
    datePickerDialog.datePicker.maxDate = mcurrentDate.time.time
    // Keyed on the remembered dialog, the effect shows the dialog once when calendarDialog enters
    // composition and dismisses it when calendarDialog leaves. This way the flag alone controls
    // whether the dialog is visible.
    DisposableEffect(datePickerDialog) {
        datePickerDialog.show()
        onDispose { datePickerDialog.dismiss() }
    }
}

/**
 * Passes viewModel.lifecycleEvents to setupLifecycleListener and calls viewModel.observe with the
 * current lifecycle owner on every composition. It then stacks the form and a centred progress
 * spinner in one Box.
 */
@Composable
fun CreateAccountMoreFields(
    viewModel: CreateAccountMoreFieldsViewModel
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    setupLifecycleListener(viewModel.lifecycleEvents)
    viewModel.observe(lifecycleOwner)
    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        moreFieldsMainContent(viewModel = viewModel)
        val visible by viewModel.loadingLive.observeAsState()
        // The spinner is drawn over the form while loadingLive is true. Null, before any value is
        // posted, counts as not loading.
        AnimatedVisibility(visible = visible ?: false) {
            CircularProgressIndicator()
        }
    }
}

@Composable
private fun moreFieldsMainContent(
    viewModel: CreateAccountMoreFieldsViewModel
) {
    // Visibility flag for the date dialog, held here so that the phone input, the date row and
    // calendarDialog all read and write the same state.
    val isDatePickerVisible = remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { viewModel.navigateBack() }) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                backgroundColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.onBackground,
                elevation = 0.dp
            )
        },
        backgroundColor = MaterialTheme.colorScheme.background
    ) { it ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(it)
                .padding(horizontal = SpacingDp.MediumFour.dp, vertical = SpacingDp.MediumFour.dp)
                .padding(bottom = SpacingDp.MediumFour.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // calendarDialog emits no layout nodes and only drives the platform dialog, so its
            // position in this Column does not affect the layout.
            if (isDatePickerVisible.value) {
                calendarDialog(viewModel, isDatePickerVisible)
            }
            // With SpaceBetween on the outer Column, this group stays at the top while the footer
            // and the Next button sit at the bottom.
            Column {
                title()
                message()
                legalLastNameInput(viewModel)
                phoneNumberInput(viewModel, isDatePickerVisible)
                dobInputContent(viewModel, isDatePickerVisible)
            }
            Column {
                footer()
                nextButton(onClick = { viewModel.submit() })
            }
        }
    }
}

/**
 * The date of birth is not typed. It is a clickable row that shows the stored date or a
 * placeholder, and tapping it sets the shared flag so the dialog opens.
 */
@Composable
private fun dobInputContent(
    viewModel: CreateAccountMoreFieldsViewModel,
    isDatePickerVisible: MutableState<Boolean>
) {
    // This is observed, so a change to dobErrorLive recomposes this and the value shown follows
    // it. Null counts as no error.
    val dobErrorState by viewModel.dobErrorLive.observeAsState()
    val dobErrorValue = dobErrorState ?: false
    val dob by viewModel.dobLive.observeAsState()
    val dobError = stringResource(R.string.dob_error)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(3.dp))
                .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(3.dp))
                .defaultMinSize(minHeight = SpacingDp.XXXLarge.dp)
                .clickable { isDatePickerVisible.value = true },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null dob and an empty dob both show the placeholder, drawn in the outline colour
            // instead of onSurface.
            Text(
                text = dob?.let { if (it.isEmpty()) stringResource(R.string.dob_placeholder) else it }
                    ?: stringResource(R.string.dob_placeholder),
                modifier = Modifier
                    .padding(vertical = SpacingDp.MediumOne.dp)
                    .padding(start = SpacingDp.MediumTwo.dp),
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = if (dob.isNullOrEmpty()) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.onSurface
                )
            )
            Icon(
                imageVector = Icons.Filled.DateRange,
                contentDescription = "",
                modifier = Modifier.padding(end = SpacingDp.MediumOne.dp),
                tint = MaterialTheme.colorScheme.outline
            )
        }
        // The hint and the error swap places: the hint disappears as soon as the error flag is
        // true, while the error message animates in.
        if (!dobErrorValue) {
            Text(
                text = stringResource(R.string.dob_hint),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(top = SpacingDp.SmallOne.dp),
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.outline)
            )
        }
        AnimatedVisibility(visible = dobErrorValue) {
            errorMessage(dobError)
        }
    }
}

/**
 * Declared on ColumnScope so the text can align itself to the start of the enclosing Column.
 */
@Composable
private fun ColumnScope.errorMessage(
    text: String
) {
    Text(
        text = text,
        modifier = Modifier.align(Alignment.Start),
        textAlign = TextAlign.Left,
        style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.error).primary()
    )
}

/**
 * Only taps on the annotated link text open the help page in a custom tab. Taps on the leading
 * sentence find no annotation at that offset and do nothing.
 */
@Composable
private fun footer() {
    // This tag must match the one looked up in onClick below, or no tap would ever find an
    // annotation.
    val annotatedText = buildFooterText("url-tag")
    val context = LocalContext.current
    ClickableText(
        text = annotatedText,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = SpacingDp.MediumFour.dp),
        style = MaterialTheme.typography.bodyMedium,
        onClick = { offset ->
            if (annotatedText.getStringAnnotations("url-tag", offset, offset).firstOrNull() != null) {
                context.openUrlInCustomTab(
                    "https://help.example/hc/en-us/articles/4405508038285-Why-do-I-need-a-prescription"
                )
            }
        }
    )
}

/**
 * Produces a sentence followed by an underlined, primary-coloured link. Only the link's range
 * carries the given tag as a string annotation.
 */
@Composable
private fun buildFooterText(
    tag: String
): AnnotatedString {
    return buildAnnotatedString {
        // The trailing space separates the sentence from the link text that follows it.
        val prefix = stringResource(R.string.footer_text) + " "
        withStyle(MaterialTheme.typography.bodyMedium.toSpanStyle()) {
            append(prefix)
        }
        // The annotation stays open so that the link text below carries the tag
        pushStringAnnotation(tag = tag, annotation = tag)
        withStyle(
            MaterialTheme.typography.bodyMedium.toSpanStyle().copy(
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(R.string.footer_link))
        }
    }
}

/**
 * Last name field. Each accepted keystroke goes to setLastName, and the Next key runs
 * validateLastName with the current text, then moves focus down to the phone field.
 */
@Composable
private fun legalLastNameInput(
    viewModel: CreateAccountMoreFieldsViewModel
) {
    val isLastNameError by viewModel.lastNameErrorLive.observeAsState()
    val lastName by viewModel.lastNameLive.observeAsState()
    val lastNameLabel = stringResource(R.string.last_name_label)
    val lastNameError = stringResource(R.string.last_name_error)
    Column(
        modifier = Modifier.padding(bottom = SpacingDp.MediumFour.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // enabled carries the last name error flag, and moreInfoTextInput uses it as the field's
        // isError. Null counts as no error.
        moreInfoTextInput(
            text = lastName ?: "",
            enabled = isLastNameError ?: false,
            onValueChange = { viewModel.validateLastName(it) },
            onFocusChange = { viewModel.setLastName(it) },
            label = lastNameLabel,
            supportingText = lastNameLabel,
            maxLength = 128,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        )
        AnimatedVisibility(visible = isLastNameError ?: false) {
            errorMessage(lastNameError)
        }
    }
}

@Composable
private fun message() {
    Text(
        text = stringResource(R.string.more_fields_message),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = SpacingDp.MediumFour.dp),
        style = MaterialTheme.typography.bodyLarge
    )
}

/**
 * Shared outlined text field for the typed inputs. It always displays the text argument, so an
 * edit shows up only after the caller stores it and passes it back in.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun moreInfoTextInput(
    text: String,
    enabled: Boolean,
    onValueChange: ((String) -> Unit)? = null,
    onFocusChange: (String) -> Unit,
    label: String,
    supportingText: String,
    maxLength: Int = Int.MAX_VALUE,
    onDone: (() -> Unit)? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        backgroundColor = MaterialTheme.colorScheme.background,
        cursorColor = MaterialTheme.colorScheme.primary,
        errorCursorColor = MaterialTheme.colorScheme.error,
        focusedBorderColor = MaterialTheme.colorScheme.primary,
        unfocusedBorderColor = MaterialTheme.colorScheme.outline,
        errorBorderColor = MaterialTheme.colorScheme.error,
        focusedLabelColor = MaterialTheme.colorScheme.primary,
        unfocusedLabelColor = MaterialTheme.colorScheme.outline,
        errorLabelColor = MaterialTheme.colorScheme.error
    )
    // Words capitalization applies to every caller, including the phone field.
    val keyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Words,
        keyboardType = keyboardType,
        imeAction = imeAction
    )
    // Validation through onValueChange runs only from these keyboard actions, never while typing.
    // Done validates, hides the keyboard, clears focus, then runs the caller's onDone. Next
    // validates and moves focus down.
    val keyboardActions = KeyboardActions(
        onDone = {
            onValueChange?.invoke(text)
            keyboardController?.hide()
            focusManager.clearFocus()
            onDone?.invoke()
        },
        onNext = {
            onValueChange?.invoke(text)
            focusManager.moveFocus(FocusDirection.Down)
        }
    )
    val textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface)
    OutlinedTextField(
        value = text,
        onValueChange = {
            // Input longer than maxLength is dropped
            if (it.length <= maxLength) {
                // Accepted edits are passed to onFocusChange on every keystroke. With maxLength
                // 10, pasting an 11-character string is ignored and the field keeps its previous
                // text.
                onFocusChange(it)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        textStyle = textStyle,
        label = {
            Text(
                text = label,
                style = MaterialTheme.typography.bodyLarge
            )
        },
        placeholder = {
            Text(
                text = supportingText,
                style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface)
            )
        },
        isError = enabled,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        colors = textFieldColors
    )
}

/**
 * Full-width primary button with Gigantic height and the localized Next label. Tapping it calls
 * onClick.
 */
@Composable
private fun nextButton(onClick: () -> Unit) {
    val containerMod = Modifier
        .fillMaxWidth()
        .height(SpacingDp.Gigantic.dp)
    val label = stringResource(R.string.next)
    val params = RoundedButtonParams(
        text = label,
        textStyle = MaterialTheme.typography.labelLarge.withBaseFont().copy(color = MaterialTheme.colorScheme.onPrimary),
        onClick = { onClick() },
        backgroundColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        modifier = containerMod
    )
    RoundedButton(params.modifier, params)
}

/**
 * Phone field. Typing calls setPhoneNumber. Done runs validatePhoneNumber, hides the keyboard and
 * sets the shared flag, so the date dialog opens straight after the phone number is entered.
 */
@Composable
private fun phoneNumberInput(
    viewModel: CreateAccountMoreFieldsViewModel,
    isDatePickerVisible: MutableState<Boolean>
) {
    val isPhoneError by viewModel.phoneErrorLive.observeAsState()
    val phone by viewModel.phoneLive.observeAsState()
    val isPhoneErrorValue = isPhoneError ?: false
    val phoneLabel = stringResource(R.string.phone_label)
    val phoneError: String = stringResource(R.string.phone_error)
    Column(
        modifier = Modifier.padding(bottom = SpacingDp.SmallTwo.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 10-character limit applies to the raw text held in phoneLive. A VisualTransformation
        // changes only how the text is displayed, not the stored value.
        moreInfoTextInput(
            text = phone ?: "",
            enabled = isPhoneErrorValue,
            onValueChange = { viewModel.validatePhoneNumber(it) },
            onFocusChange = { viewModel.setPhoneNumber(it) },
            label = phoneLabel,
            supportingText = phoneLabel,
            maxLength = 10,
            onDone = { isDatePickerVisible.value = true },
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done,
            visualTransformation = PhoneNumberVisualTransformation()
        )
        // As with the date row, the hint shows only while there is no phone error, and the error
        // message takes its place.
        if (!isPhoneErrorValue) {
            Text(
                text = stringResource(R.string.phone_hint),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(top = SpacingDp.SmallOne.dp),
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.outline)
            )
        }
        AnimatedVisibility(visible = isPhoneErrorValue) {
            errorMessage(phoneError)
        }
    }
}

/**
 * Screen heading, drawn in the headlineMedium style with the base font applied.
 */
@Composable
private fun title() {
    Text(
        text = stringResource(R.string.more_fields_title),
        modifier = Modifier.fillMaxWidth(),
        style = MaterialTheme.typography.headlineMedium.withBaseFont()
    )
}
