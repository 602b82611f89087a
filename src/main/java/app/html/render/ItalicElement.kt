/*
 * Renders italic text by joining the spans of its bold and plain-text children and applying one
 * italic span over the whole result.
 */
package app.html.render

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import app.core.livedata.applySpan
import org.jsoup.nodes.Element

class ItalicElement(jsoupElement: Element): HtmlElement(jsoupElement) {
    lateinit var spanString: SpannableString

    override fun buildSpans() {
        val hasNestedBold = children.any {
            it is BoldElement
        }
        // A single bold child turns the whole run bold-italic.
        val boldStyleSpan = if(hasNestedBold) {
            StyleSpan(Typeface.BOLD_ITALIC)
        } else {
            StyleSpan(Typeface.ITALIC)
        }
        // Other child kinds are still built but contribute no text.
        val spanList = children.mapNotNull {
            it.buildSpans()
            when(it) {
                is BoldElement -> it.spanString
                is StyledTextNode -> it.spanString
                else -> null
            }
        }
        // Cleared so repeated builds do not duplicate the children's text.
        spanBuilder.clear()
        spanList.forEach {
            spanBuilder.append(it)
        }
        spanString = SpannableString.valueOf(spanBuilder)
        spanString.applySpan(boldStyleSpan)
    }

    override fun toDisplayContents(indexInParent: Int): List<DisplayContent2> {
        buildSpans()
        return listOf(
            DisplayContent2.TextContent(spanString)
        )
    }
}
