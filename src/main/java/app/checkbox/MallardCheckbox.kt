/*
 * Draws a rounded, tappable row holding a Material checkbox and a text label, with fill and border
 * chosen from the checked flag. Taps on the row and on the box both go through handleCheckChange,
 * which combines that flag with the latest permission observed from canSelectData and reports the
 * label with the toggled value. Nothing is stored here, so the row only changes once the caller
 * recomposes it with a new checked value.
 */
package app.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.resources.CornerRadius
import app.resources.SpacingDp

/**
 * MallardCheckbox:
 *
 * Checkbox chip for the topics screen. The checked state is held by the caller;
 * checking is only forwarded while [canSelectData] allows it.
 */
@Composable
fun MallardCheckbox(label: String, canSelectData: LiveData<Boolean>, checked: Boolean = false,
                    onCheckChange: (String, Boolean) -> Unit) {

    // Before the LiveData holds a value this reads null and falls back to false, so checking stays
    // blocked until a permission is emitted.
    val canSelect: Boolean = canSelectData.observeAsState().value ?: false

    // Checked chips use the surface variant color, unchecked ones the surface color
    val cardColor = if (checked) {
        MaterialTheme.colorScheme.surfaceVariant
    } else {
        MaterialTheme.colorScheme.surface
    }

    // Checked chips get a primary-colored border; unchecked ones have a zero-width border
    val borderWidth = if (checked) {
        SpacingDp.One.dp
    } else {
        0.dp
    }

    // An unchecked chip gets a border color equal to its fill, on top of the zero width, so no
    // outline shows.
    val borderColor = if (checked) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.surface
    }

    // One shape feeds both clip and border so the fill and the outline share identical corners.
    val shape = RoundedCornerShape(CornerRadius.TOPIC_CARD.int.dp)

    // The first padding lies outside the clip and background and spaces chips apart; the later
    // paddings fall inside the border and inset the content.
    Row(
        modifier = Modifier
            .padding(horizontal = SpacingDp.SmallTwo.dp, vertical = SpacingDp.SmallThree.dp)
            .fillMaxWidth()
            .clip(shape)
            .background(cardColor)
            .border(borderWidth, borderColor, shape)
            .padding(
                start = SpacingDp.SmallOne.dp,
                end = SpacingDp.MediumTwo.dp
            )
            .padding(vertical = SpacingDp.SmallTwo.dp)
            .clickable { handleCheckChange(checked, canSelect, onCheckChange, label) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The value the checkbox hands over is ignored in favour of the shared handler, so tapping
        // the box or the row behaves the same.
        Checkbox(
            checked = checked,
            onCheckedChange = { handleCheckChange(checked, canSelect, onCheckChange, label) },
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.primary,
                uncheckedColor = MaterialTheme.colorScheme.onSurfaceVariant,
                checkmarkColor = MaterialTheme.colorScheme.onPrimary,
            )
        )

        Text(
            text = label,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

// Unchecking is always forwarded; checking only while selection is allowed
private fun handleCheckChange(checked: Boolean, canSelect: Boolean, onCheckChange: (String, Boolean) -> Unit,
                              label: String) {
    // With checked=false and canSelect=false the tap is dropped; with checked=true and
    // canSelect=false it still reports (label, false).
    if (!checked && !canSelect) {
        return
    }
    // The chip never flips itself; the caller must pass this new value back as checked.
    onCheckChange(label, !checked)
}
