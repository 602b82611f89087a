/*
 * Float values for drawing a circle stroke: start angle, sweep angle and width.
 */
package app.resources

enum class CircleStrokeDimen(val floatVal: Float) {
    CircleStartAngle(-90f),
    CircleSweepAngle(360f),
    StrokeWidthWide(16f),
}
