/*
 * Block, inline or unknown layout kind carried by each HtmlToken.
 */
package app.html.render

enum class DisplayType {
    Block,
    Inline,
    Unknown
}
