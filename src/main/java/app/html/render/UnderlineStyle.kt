/*
 * Anchor style that underlines link text, matching the default.
 */
package app.html.render

object UnderlineStyle: StyleValue
