/*
 * Draws a full-width column with one tappable row per option and reports the chosen option to the
 * caller. Only one choice is held, in state local to this composable, and the caller's list gives
 * no starting choice. Tapping either a row or its radio button stores the option and then calls
 * onItemSelected with it, even when it was already chosen.
 */
package app.ui.radiobutton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.resources.CornerRadius
import app.resources.SpacingDp

@Composable
fun MallardRadioButtonGroup(
    items: List<RadioButtonOption>,
    onItemSelected: (RadioButtonOption) -> Unit
) {
    // The choice is kept across recompositions by remember, but not across configuration changes.
    // It starts as a blank placeholder option, and an item shows as chosen only once it matches
    // the stored one.
    val selectedOption = remember { mutableStateOf(RadioButtonOption("", "")) }

    Column(modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.background)) {

        // Because of the two comparisons, items ("Yes","1") and ("Yes","2") would both show a
        // selected row after either is tapped, while only the tapped one shows a checked button.
        for (item in items) {
            // The row compares by label, the radio button compares the whole option
            val isSelected = (item.label == selectedOption.value.label)

            // The outer padding sits outside the tap target, and the rounded clip and surface
            // colour apply to what is drawn after selectable, not to selectable itself.
            Row(modifier = Modifier
                .padding(horizontal = SpacingDp.SmallThree.dp, vertical = SpacingDp.SmallTwo.dp)
                .fillMaxWidth()
                .selectable(
                    selected = isSelected,
                    onClick = {
                        selectedOption.value = item
                        onItemSelected(item)
                    }
                )
                .clip(RoundedCornerShape(CornerRadius.TOPIC_CARD.int.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(start = SpacingDp.SmallOne.dp, end = SpacingDp.MediumTwo.dp)
                .padding(vertical = SpacingDp.SmallTwo.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // This repeats the row's click handling, so a tap on the button itself also stores
                // the option and notifies the caller.
                RadioButton(
                    selected = item == selectedOption.value,
                    onClick = {
                        selectedOption.value = item
                        onItemSelected(item)
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.primary,
                        unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                )

                Text(text = item.label, style = MaterialTheme.typography.bodyLarge)
            }
        }
    }
}
