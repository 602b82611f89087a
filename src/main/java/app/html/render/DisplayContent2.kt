/*
 * Units of rendered output: plain text, text from list items, or a hydrated token.
 */
package app.html.render

import android.text.Spannable

sealed class DisplayContent2 {
    class TextContent(val value: Spannable): DisplayContent2()
    class StyledContent(val value: Spannable): DisplayContent2()
    /**
     * Equality and hash depend only on the wrapped token; the two text variants compare by
     * identity.
     */
    class TokenContent(val token: HtmlToken): DisplayContent2() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TokenContent) return false

            if (token != other.token) return false

            return true
        }

        override fun hashCode(): Int {
            return token.hashCode()
        }

        override fun toString(): String {
            return "Token(token=$token)"
        }
    }
}
