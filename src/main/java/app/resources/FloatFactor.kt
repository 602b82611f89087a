/*
 * Named float multipliers, each constant carrying its factor in the float property.
 */
package app.resources

enum class FloatFactor(val float: Float) {
    ONE(1f),
    ZERO(0f),
    FIFTY_PERCENT(0.5f),
    EIGHT_FIVE_PERCENT(0.85f),
    TEN(10f)
}
