/*
 * Integer corner radius values for topic cards and pill-shaped buttons.
 */
package app.resources

enum class CornerRadius(val int: Int) {
    TOPIC_CARD(15),
    BUTTON_PILL(50)
}
