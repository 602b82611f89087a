/*
 * Pairs a segment's inclusive upper end with its optional label.
 */
package app.slider

data class SliderValues(val rangeEnd: Int, val label: String? = null)
