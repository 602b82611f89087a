package maplayout

import androidx.compose.ui.graphics.Path
import app.journeymap.MapNode
import journeymap.NodeItem
import kotlin.math.PI
import kotlin.math.sin

/**
 * Places the journey's day nodes on a track that winds from side to side down the map, one node a
 * day. Positions are fractions of the map's width and height; the nodes are numbered from 1.
 */
class JourneyLayoutEngine(private val nodeCount: Int = NODE_COUNT) {

    companion object {
        /** One node for each day of the therapy's 28 days. */
        const val NODE_COUNT = 28
    }

    fun nodeFor(number: Int): MapNode = MapNode(
        x = 0.5f + 0.3f * sin(number * PI / 4).toFloat(),
        y = (number - 0.5f) / nodeCount
    )

    /** Every node, scaled to a map of the given size. */
    fun layoutNodes(width: Float, height: Float): List<MapNode> =
        (1..nodeCount).map { nodeFor(it).let { node -> MapNode(node.x * width, node.y * height) } }

    /**
     * Lays the track out at a size: dashed through all nodes, solid from the first node to the
     * current day's node.
     */
    fun layoutFunction(): (Float, Float, List<NodeItem>) -> JourneyMapLayout = { width, height, items ->
        val currentIndex = items.indexOfFirst { it.day.status is NodeStatus.InProgress }
        JourneyMapLayout(
            dashedPath = pathThrough(items, width, height),
            solidPath = if (currentIndex > 0) pathThrough(items.take(currentIndex + 1), width, height) else null
        )
    }

    private fun pathThrough(items: List<NodeItem>, width: Float, height: Float) = Path().apply {
        items.forEachIndexed { index, item ->
            val x = item.position.x * width
            val y = item.position.y * height
            if (index == 0) moveTo(x, y) else lineTo(x, y)
        }
    }
}
