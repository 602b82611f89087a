package app.journeymap

/** A day node to draw: its position as fractions of the map, and the day's index and status. */
data class DayNodeData(val pos: MapNode, val status: Status) {
    data class Status(val index: Int, val value: DayStatus)
}
