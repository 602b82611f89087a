/*
 * Text sizes stored as ints and exposed as Compose Sp values.
 */
package app.resources

import androidx.compose.ui.unit.sp

enum class TextSizeSp(private val spVal: Int) {
    None(0),
    Large(26);

    val sp =  spVal.sp
}
