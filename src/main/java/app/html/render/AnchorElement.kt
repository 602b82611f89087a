/*
 * Renders a link element as a single styled text run and exposes its href. The span style comes
 * from the injected style map under the Anchor key. toDisplayContents rebuilds the spans on every
 * call and wraps the result as one TextContent.
 */
package app.html.render

import android.graphics.Typeface
import android.text.ParcelableSpan
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import app.core.livedata.applySpan
import org.jsoup.nodes.Element

class AnchorElement(
    private val styleInjections: Map<StyleInjectionKey, Any>,
    jsoupElement: Element,
): HtmlElement(jsoupElement) {
    var styledText: SpannableString = SpannableString("")
        private set

    /**
     * Null when the element has no href attribute.
     */
    val href: String? = jsoupElement.attributes()
        .firstOrNull { it.key == "href" }
        ?.value

    override fun buildSpans() {
        val injectedStyle = styleInjections[StyleInjectionKey.Anchor]
            as? StyleValue

        // Any injected value that is not a StyleValue reads as null here and falls back to a plain
        // underline.
        val styleSpan: ParcelableSpan = when (injectedStyle) {
            PlainStyle -> StyleSpan(Typeface.NORMAL)
            is ColorStyle -> ForegroundColorSpan(injectedStyle.color)
            UnderlineStyle -> UnderlineSpan()
            is ColorUnderlineStyle -> ColorUnderlineSpan(injectedStyle.color)
            null -> UnderlineSpan()
        }

        styledText = SpannableString(text).also {
            it.applySpan(styleSpan)
        }
    }

    override fun toDisplayContents(indexInParent: Int): List<DisplayContent2> {
        buildSpans()
        return listOf(
            DisplayContent2.TextContent(styledText)
        )
    }
}
