/*
 * Icon sizes stored as ints and exposed as Compose Dp values.
 */
package app.resources

import androidx.compose.ui.unit.dp

enum class IconSizeDp(private val dpVal: Int) {
    CardIcon(18),
    ROW_ICON_MEDIUM(40);

    val dp = dpVal.dp
}
