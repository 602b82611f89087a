package maplayout

import java.util.UUID

/** A tap on a day node; the id tells two taps on the same node apart. */
data class NodeSelection(
    val id: UUID,
    val index: Int,
    val description: String
)
