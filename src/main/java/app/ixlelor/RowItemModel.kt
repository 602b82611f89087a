package app.ixlelor

/**
 * One practice reminder row: the title that the list shows.
 */
data class RowItemModel(val title: String)
