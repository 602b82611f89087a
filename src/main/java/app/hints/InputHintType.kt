/*
 * Enum with two constants, ordinals 0 and 1 in declaration order.
 */
package app.hints

enum class InputHintType {
    CausesInputHint,
    PositiveResponseInputHint
}
