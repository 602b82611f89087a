/*
 * Base of the rendering tree: construction captures the node's text and converts each child
 * element or non-blank text node into a child HtmlElement. Subclasses override buildSpans to fill
 * their span strings and toDisplayContents to emit output; the defaults do nothing and flatten the
 * children's contents.
 */
package app.html.render

import android.text.SpannableStringBuilder
import app.core.livedata.isBlankText
import app.core.livedata.toHtmlElement
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

sealed class HtmlElement(
    jsoupNode: Node
) {
    val text: String = when(jsoupNode) {
        is Element -> jsoupNode.text()
        is TextNode -> jsoupNode.text()
        else -> ""
    }

    // Only list containers are handed down as parent, so list items know how to prefix themselves
    val children: List<HtmlElement> = when(jsoupNode) {
        is Element -> jsoupNode.childNodes()
        else -> emptyList()
    }.filter {
        // Whitespace-only text nodes are dropped, so child indices, and with them ordered list
        // numbers, count only meaningful nodes.
        it is Element || (it is TextNode && !it.text().isBlankText())
    }.mapNotNull { childNode ->
        when (childNode) {
            is Element -> childNode.toHtmlElement(
                parent = if(this is UnorderedListElement || this is OrderedListElement) this else null
            )
            is TextNode -> StyledTextNode(childNode)
            else -> null
        }
    }

    /**
     * Shared scratch buffer that span-building subclasses fill; it persists between calls.
     */
    var spanBuilder = SpannableStringBuilder("")

    open fun buildSpans() {

    }

    open fun toDisplayContents(
        indexInParent: Int
    ): List<DisplayContent2> {
        return children.mapIndexed { index, element ->
            element.toDisplayContents(index)
        }.flatten()
    }

    val childElements: List<HtmlElement> get() {
        return children
    }

    /**
     * Recurses only through StyledElement children, so anchors inside other element kinds are not
     * collected.
     */
    fun collectAnchors(): List<AnchorElement> {
        return children.mapNotNull { child ->
            when (child) {
                is AnchorElement -> listOf(child)
                is StyledElement -> child.collectAnchors()
                else -> null
            }
        }.flatten()
    }
}
