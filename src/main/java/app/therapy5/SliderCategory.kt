package app.therapy5

import app.alnoro.state.UiText

/**
 * # SliderCategory
 *
 * This data class contains slider category.
 * @param label [UiText].
 * @param range [ClosedRange].
 */
data class SliderCategory(
  val label: UiText,
  val range: ClosedRange<Int>,
)
