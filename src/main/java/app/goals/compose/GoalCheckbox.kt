/*
 * Draws one labelled checkbox row for a form option and reports each toggle as the option's name
 * and its new checked value. The checked flag lives in local state, seeded from initialState. It
 * is re-seeded when initialState's string changes and forced to false while shouldClearCheck holds
 * true.
 */
package app.goals.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.LiveData
import app.resources.SpacingDp
import com.evratia.android.core.model.FormFieldOption

@Composable
fun GoalCheckbox(
    formFieldOption: FormFieldOption,
    initialState: Pair<String, Boolean>,
    shouldClearCheck: LiveData<Boolean>,
    onCheckChange: (String, Boolean) -> Unit
) {
    // remember has no key, so this value lasts across recompositions. The first composition uses
    // initialState.second directly.
    var checked by remember { mutableStateOf(initialState.second) }

    // Keyed on the string, the effect runs after the first composition and again whenever the
    // string changes. It copies the new boolean into checked, for example when the row is reused
    // for a different option.
    LaunchedEffect(initialState.first) {
        checked = initialState.second
    }

    val shouldClear = shouldClearCheck.observeAsState()

    // The check runs on every recomposition, so for as long as the LiveData holds true, each
    // recomposition resets checked to false.
    if (shouldClear.value == true) {
        checked = false
    }

    // Modifier order matters: the outer padding sits outside the surface background, and the inner
    // paddings and click area sit inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingDp.SmallTwo.dp, vertical = SpacingDp.SmallThree.dp)
            .background(MaterialTheme.colors.surface)
            .padding(
                start = SpacingDp.SmallOne.dp,
                end = SpacingDp.MediumTwo.dp
            )
            .padding(vertical = SpacingDp.SmallTwo.dp)
            .clickable {
                // The flag is flipped before the callback runs, so onCheckChange gets the new
                // value. For example, tapping an unchecked row sends true.
                checked = !checked
                onCheckChange(formFieldOption.name, checked)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tapping the box itself reports the value Checkbox hands over, which goes through the
        // same callback as a tap on the row.
        Checkbox(
            checked = checked,
            onCheckedChange = {
                checked = it
                onCheckChange(formFieldOption.name, it)
            },
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colors.primary,
                uncheckedColor = MaterialTheme.colors.onSurface,
                checkmarkColor = MaterialTheme.colors.surface
            ),
        )

        Text(
            text = formFieldOption.label,
            style = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.colors.onSurface
            )
        )
    }
}
