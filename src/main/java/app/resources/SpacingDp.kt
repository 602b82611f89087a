/*
 * Spacing and size constants stored as integers, each converted once into a Compose Dp through dp.
 * Several entries share a value: One, DividerWidthSlim and ButtonBorder are all 1.
 */
package app.resources

import androidx.compose.ui.unit.dp

enum class SpacingDp(private val dpVal: Int) {
    None(0),
    One(1),
    XtraSmall(2),
    SmallOne(4),
    SmallTwo(8),
    SmallThree(12),
    MediumOne(14),
    MediumTwo(16),
    MediumThree(18),
    MediumFour(20),
    Large(24),
    XLarge(32),
    XXLarge(40),
    XXXLarge(48),
    Gigantic(56),
    DividerWidthSlim(1),
    DividerWidthMedium(2),
    DividerWidthLarge(5),
    SdCardRowTitleWidth(105),
    MinCardHeight(170),
    OnboardingImageHeight(280),
    ButtonBorder(1);

    val dp = dpVal.dp
}
