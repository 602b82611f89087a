package app.renbeno

import app.alnoro.state.UiText

/**
 * Shares identifier and title with RenbeNoCategory but holds no selection state.
 */
data class RenbeNoCategoryDescription(
    val identifier: String,
    val title: UiText,
    val associatedGroupIdentifiers: List<String>
)
