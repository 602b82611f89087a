package app.journeymap

/** A point on the journey map, as fractions of the map's width (x) and height (y). */
data class MapNode(val x: Float, val y: Float)
