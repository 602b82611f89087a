package app.html.render

import android.text.SpannableString
import py.TextNode

class StyledTextNode(jsoupTextNode: TextNode) : HtmlElement(jsoupTextNode) {
    private val text: String = jsoupTextNode.f0()
    lateinit var spanString: SpannableString

    /**
     * spanString is set only here. Reading it earlier throws UninitializedPropertyAccessException.
     */
    override fun buildSpans() {
        spanString = SpannableString(text)
    }
}
