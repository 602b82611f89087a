/*
 * Immutable value pairing a ModuleType with its selection item list.
 */
package app.model

import app.activity2.ModuleType
import com.evratia.android.core.model.FormFieldOption as SelectionItem

data class SubtypeCache(
    val subType: ModuleType,
    val items: List<SelectionItem>
)
