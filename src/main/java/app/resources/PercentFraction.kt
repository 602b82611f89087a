/*
 * Fractions between zero and one, each named after its percentage.
 */
package app.resources

enum class PercentFraction(val float: Float) {
    NINETY_PERCENT(0.9f),
    THIRTY_PERCENT(0.3f),
    FIFTY_PERCENT(0.5f)
}
