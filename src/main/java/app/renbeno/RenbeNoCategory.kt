/*
 * Holds one selectable category with its title, identifier and related identifiers.
 */
package app.renbeno

import app.alnoro.state.UiText

data class RenbeNoCategory(
    val title: UiText,
    val identifier: String,
    val associatedIdentifiers: List<String>,
    val isSelected: Boolean,
)
