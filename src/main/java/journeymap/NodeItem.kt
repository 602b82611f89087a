package journeymap

import app.journeymap.MapNode
import maplayout.NodeData

/**
 * A day node placed on the map: its position as fractions of the map's width and height, and the
 * milliseconds the map takes to scroll to it.
 */
data class NodeItem(
    val day: NodeData,
    val position: MapNode,
    val duration: Int
)
