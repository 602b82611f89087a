/*
 * Renders a list item as one styled run, prefixed according to its parent list: a bullet for
 * unordered lists, a one-based number for ordered lists, nothing otherwise. The parent is set only
 * when the item was built under a list container.
 */
package app.html.render

import android.text.SpannableString
import org.jsoup.nodes.Element

class ListItemElement(
    jsoupElement: Element,
    private val parent: HtmlElement?
): HtmlElement(jsoupElement) {

    private val isInUnorderedList = parent is UnorderedListElement

    private val isInOrderedList = parent is OrderedListElement

    private var renderedText: SpannableString = SpannableString("")

    override fun buildSpans() {
        val spanList = children.mapNotNull {
            it.buildSpans()
            when(it) {
                is BoldElement -> it.spanString
                is ItalicElement -> it.spanString
                is StyledTextNode -> it.spanString
                is StyledElement -> it.spanString
                else -> null
            }
        }
        spanBuilder.clear()
        spanList.forEach {
            spanBuilder.append(it)
        }
        renderedText = SpannableString.valueOf(spanBuilder)
    }

    override fun toDisplayContents(indexInParent: Int): List<DisplayContent2> {
        buildSpans()

        val listItemPlaceholder = when {
            isInUnorderedList -> "• "
            // Example: the third child of an ordered list has index 2 and gets "3. ".
            isInOrderedList -> "${indexInParent + 1}. "
            else -> ""
        }

        // The prefix goes into the shared buffer, which is returned directly; the next buildSpans
        // clears it.
        spanBuilder.insert(0, listItemPlaceholder)
        return listOf(
            DisplayContent2.StyledContent(spanBuilder)
        )
    }
}
