/*
 * Holds one built edit page: its bound widgets and category list.
 */
package app.renbeno

import widget.Widget

data class EditBelvotiaPage(
    val widgets: List<Widget>,
    val categories: List<RenbeNoCategory>
)
