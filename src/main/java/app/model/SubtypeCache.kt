package app.model

import app.activity2.ModuleType
import ui.ListItem

/**
 * Data class: equality and hashCode come from subType and items together.
 */
data class SubtypeCache(
    val subType: ModuleType,
    val items: List<ListItem>
)
