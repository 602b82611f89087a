package app.journeymap

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import journeymap.NodeItem
import maplayout.NodeStatus

/**
 * Draws a day node of the map at its position scaled to the map's width and height. The last day of the
 * journey gets the larger badge.
 */
@Composable
fun ScalingLineConstructor(
    node: NodeItem,
    isLast: Boolean,
    width: Dp,
    height: Dp,
    onClick: () -> Unit
) {
    val status = when (val dayStatus = node.day.status) {
        NodeStatus.Locked -> DayStatus.Inactive
        is NodeStatus.InProgress -> DayStatus.Final(dayStatus.progress)
        NodeStatus.Upcoming -> DayStatus.Active
    }
    DayNode(
        node = DayNodeData(node.position, DayNodeData.Status(node.day.index, status)),
        isToday = isLast,
        scaleX = width.value,
        scaleY = height.value,
        onClick = onClick
    )
}
