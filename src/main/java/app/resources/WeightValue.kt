/*
 * Float weights; ONE, FOURTY and SIXTY carry 1, 40 and 60.
 */
package app.resources

enum class WeightValue(val float: Float) {
    ONE(1f),
    FOURTY(40f),
    SIXTY(60f)
}
