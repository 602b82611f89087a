/*
 * Renders bold text by joining the spans of its italic and plain-text children and applying one
 * bold span over the whole result.
 */
package app.html.render

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import app.core.livedata.applySpan
import org.jsoup.nodes.Element

class BoldElement(jsoupElement: Element): HtmlElement(jsoupElement) {
    lateinit var spanString: SpannableString

    override fun buildSpans() {
        val hasNestedItalic = children.any {
            it is ItalicElement
        }
        // A single italic child turns the whole run bold-italic, not just that child.
        val boldStyleSpan = if(hasNestedItalic) {
            StyleSpan(Typeface.BOLD_ITALIC)
        } else {
            StyleSpan(Typeface.BOLD)
        }
        // Children that are neither italic nor text are still built but contribute no text.
        val spanList = children.mapNotNull {
            it.buildSpans()
            when(it) {
                is ItalicElement -> it.spanString
                is StyledTextNode -> it.spanString
                else -> null
            }
        }
        // Cleared so that repeated calls to buildSpans do not append the children twice.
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
