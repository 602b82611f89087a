/*
 * Hydrated value supplied for a named placeholder, with its display type.
 */
package app.html.render

interface HtmlToken {
    val type: DisplayType
    val name: String
    val value: Any
}
