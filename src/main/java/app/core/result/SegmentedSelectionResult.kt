/*
 * Bundles the categories, the options grouped under a string key for each category, and the
 * options currently selected.
 */
package app.core.result

import com.evratia.android.core.model.FormFieldOption
import com.evratia.android.core.model.SegmentedSelectCategory

data class SegmentedSelectionResult(
    val categories: List<SegmentedSelectCategory>,
    val optionsByCategory: Map<String, List<FormFieldOption>>,
    val selectedOptions: List<FormFieldOption>
)
