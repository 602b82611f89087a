/*
 * Turns an element's children into one styled run of text. The text comes from bold, italic,
 * text-node and anchor children, in document order.
 */
package app.html.render

import android.text.SpannableString
import org.jsoup.nodes.Element

class StyledElement(jsoupElement: Element) : HtmlElement(jsoupElement) {
    /**
     * Set only by buildSpans. Reading it earlier throws, as with any lateinit property.
     */
    lateinit var spanString: SpannableString

    override fun buildSpans() {
        // Each child builds its own spans first, so its span field is filled before it is read.
        // Children of other types give null and are dropped.
        val spans = childElements.map {
            it.buildSpans()
            when (it) {
                is BoldElement -> it.spanString
                is ItalicElement -> it.spanString
                is StyledTextNode -> it.spanString
                is AnchorElement -> it.styledText
                else -> null
            }
        }.filterNotNull()
        // Emptied first so that a repeated call does not append the children's text a second time.
        spanBuilder.clear()
        spans.forEach {
            spanBuilder = spanBuilder.append(it)
        }
        spanString = SpannableString.valueOf(spanBuilder)
    }

    override fun toDisplayContents(indexInParent: Int): List<DisplayContent2> {
        // Rebuilds on every call and hands back the builder itself, not the spanString copy.
        buildSpans()
        return listOf(DisplayContent2.TextContent(spanBuilder))
    }
}
