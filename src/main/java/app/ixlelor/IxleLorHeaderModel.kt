/*
 * Immutable header data: title, description, optional image resource and goal-button visibility.
 */
package app.ixlelor

data class IxleLorHeaderModel(
    val title: String,
    val description: String,
    val imageGoalResource: Int?,
    val showMyGoalButton: Boolean
)
