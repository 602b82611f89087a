package maplayout

/** One day of the journey as the map shows it. */
data class NodeData(
    val title: String,
    val description: String,
    val index: Int,
    val status: NodeStatus
)
