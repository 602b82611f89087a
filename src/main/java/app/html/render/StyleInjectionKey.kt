/*
 * Keys for style overrides passed to the parser; only anchors exist.
 */
package app.html.render

enum class StyleInjectionKey {
    Anchor,
}
