/*
 * Fixed table of three labelled slider bands over 0 to 10 (0–2, 3–7, 8–10). The bands touch end to
 * end without overlapping, so each whole number in that span falls in exactly one band.
 */
package app.content

import app.res.resourceids.ResourceIds
import app.alnoro.state.UiText
import app.therapy5.SliderCategory

object ContentRangeTable {
    val tokenRanges = listOf(
        SliderCategory(
            UiText.StringResource(ResourceIds.rangeLowLabel),
            IntRange(0, 2)
        ),
        SliderCategory(
            UiText.StringResource(ResourceIds.rangeMidLabel),
            IntRange(3, 7)
        ),
        SliderCategory(
            UiText.StringResource(ResourceIds.rangeHighLabel),
            IntRange(8, 10)
        )
    )
}
