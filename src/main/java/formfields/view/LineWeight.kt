/*
 * Maps each line weight to the raw string that WeightSelectView compares against.
 */
package formfields.view

enum class LineWeight(val rawValue: String) {
    Thick("thick"),
    Thin("thin")
}
