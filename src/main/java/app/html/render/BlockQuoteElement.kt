/*
 * Renders a block quote as one italic text run built from its styled children, each followed by a
 * blank line. Spans are built lazily: toDisplayContents calls buildSpans only when spanString has
 * not yet been set.
 */
package app.html.render

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import app.core.livedata.applySpan
import org.jsoup.nodes.Element

class BlockQuoteElement(jsoupElement: Element): HtmlElement(jsoupElement) {
    lateinit var spanString: SpannableString

    override fun buildSpans() {

        val blockQuoteStyleSpan = StyleSpan(Typeface.ITALIC)

        // With no children the quote yields an empty string, so spanString is still initialized
        // afterwards.
        if (children.isEmpty()) {
            Log.e("HtmlElement", "BlockQuote has no children")
            spanString = SpannableString("")
            return
        }

        children.forEach {
            // StyledElement children build their own spans first; text nodes already carry theirs,
            // and any other child is left out.
            val childString = when(it) {
                is StyledElement -> {
                    it.buildSpans()
                    it.spanString
                }
                is StyledTextNode -> it.spanString
                else -> {
                    Log.v("HtmlElement.BlockQuote", "skipping child ${it}")
                    return@forEach
                }
            }
            spanBuilder.append(childString)
                .append("\n\n")
        }

        spanString = SpannableString.valueOf(spanBuilder)
        spanString.applySpan(blockQuoteStyleSpan)
    }

    override fun toDisplayContents(indexInParent: Int): List<DisplayContent2> {
        if (!this::spanString.isInitialized) {
            buildSpans()
        }
        return listOf(
            DisplayContent2.TextContent(spanString)
        )
    }
}
