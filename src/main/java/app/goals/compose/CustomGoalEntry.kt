/*
 * Renders a single-line text field with a button beside it, so the user can type a custom goal and
 * hand it to GoalSelectViewModel.addCustomGoal. The typed text lives only in local remembered
 * state. Pressing the keyboard's Done action or tapping the button wraps non-empty text in a
 * FormFieldOption with a freshly generated name, passes it to the view model and clears the field.
 * Both paths also hide the soft keyboard and clear focus. When the field gains focus, it launches
 * a coroutine that asks the enclosing scrollable container to bring it into view.
 */
package app.goals.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evratia.android.core.model.FormFieldOption
import app.beldebex.flow.GoalSelectViewModel
import app.resources.CornerRadius
import app.resources.SpacingDp
import java.util.UUID
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun CustomGoalEntry(
    viewModel: GoalSelectViewModel,
    horizontalPadding: Dp = 0.dp,
) {
    // The requester is remembered so the same instance stays attached to the field across
    // recompositions, and the focus handler below can call it.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current

    // The draft text starts empty and is reset to empty after each successful submission, so the
    // view model receives only finished entries.
    var customGoal by remember { mutableStateOf("") }

    Row(
        modifier = Modifier
            .padding(horizontal = horizontalPadding, vertical = SpacingDp.SmallTwo.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The field takes 85% of the row width through fillMaxWidth(0.85f), and SpaceBetween
        // pushes the button into the remaining space at the end.
        TextField(
            value = customGoal,
            onValueChange = { customGoal = it },
            modifier = Modifier
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusChanged { focusState ->
                    // Scroll the field into view once it gains focus
                    if (focusState.isFocused) {
                        // bringIntoView is a suspend function, so it runs in the remembered
                        // composition scope; the focus callback itself cannot suspend.
                        scope.launch { bringIntoViewRequester.bringIntoView() }
                    }
                }.fillMaxWidth(0.85f),
            shape = RoundedCornerShape(CornerRadius.TOPIC_CARD.int.dp),
            colors = TextFieldDefaults.textFieldColors(
                focusedLabelColor = MaterialTheme.colorScheme.primary,
                focusedIndicatorColor = MaterialTheme.colorScheme.primary,
                errorIndicatorColor = MaterialTheme.colorScheme.error,
                errorLabelColor = MaterialTheme.colorScheme.error,
                errorCursorColor = MaterialTheme.colorScheme.error,
            ),
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
            label = CustomGoalEntryComposables.firstLambda,
            placeholder = CustomGoalEntryComposables.secondLambda,
            keyboardOptions =
                KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done,
                ),
            keyboardActions =
                KeyboardActions(
                    onDone = {
                        if (customGoal.isNotEmpty()) {
                            // Only non-empty text reaches here, and text of only spaces is not
                            // empty, so it still passes. The random UUID gives each submission its
                            // own name, so adding "Read" twice yields two options with the same
                            // label and different names.
                            viewModel.addCustomGoal(
                                FormFieldOption(
                                    name = "custom-goal-${UUID.randomUUID()}",
                                    label = customGoal,
                                ),
                            )

                            // Clearing after the add leaves the field ready for the next goal;
                            // empty input skips both the add and this reset.
                            customGoal = ""
                        }
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    },
                ),
            singleLine = true,
        )
        // Does the same as the Done action: the keyboard is hidden and focus cleared whether or
        // not text was entered, and the goal is added only for non-empty text.
        IconButton(
            onClick = {
                keyboardController?.hide()
                focusManager.clearFocus()
                if (customGoal.isNotEmpty()) {
                    viewModel.addCustomGoal(
                        FormFieldOption(
                            name = "custom-goal-${UUID.randomUUID()}",
                            label = customGoal,
                        ),
                    )

                    customGoal = ""
                }
            },
            modifier = Modifier.background(MaterialTheme.colorScheme.primary, RoundedCornerShape(8.dp)),
            content = CustomGoalEntryComposables.thirdLambda,
        )
    }
}
