/*
 * Wraps a jsoup text node. buildSpans copies the inherited text into spanString, and it must run
 * before spanString is read.
 */
package app.html.render

import android.text.SpannableString
import org.jsoup.nodes.TextNode

class StyledTextNode(jsoupTextNode: TextNode) : HtmlElement(jsoupTextNode) {
    lateinit var spanString: SpannableString

    override fun buildSpans() {
        spanString = SpannableString(text)
    }
}
