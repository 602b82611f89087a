/*
 * Anchor style that renders link text with a normal typeface.
 */
package app.html.render

object PlainStyle: StyleValue
