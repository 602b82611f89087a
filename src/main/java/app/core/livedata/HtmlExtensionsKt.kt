/*
 * Connects jsoup parsing to the app's HTML render elements. cleanHtml parses a string, removes div
 * and p elements with blank text through removeEmptyElements, and returns the body's inner HTML.
 * toHtmlElement maps one jsoup element, by its lowercase tag name, to the matching render element,
 * or to null for tags it does not handle.
 */
package app.core.livedata

import android.util.Log
import app.html.render.AnchorElement
import app.html.render.BlockQuoteElement
import app.html.render.BoldElement
import app.html.render.GenericElement
import app.html.render.HtmlElement
import app.html.render.ItalicElement
import app.html.render.ListItemElement
import app.html.render.OrderedListElement
import app.html.render.StyleInjectionKey
import app.html.render.StyledElement
import app.html.render.TokenElement
import app.html.render.UnorderedListElement
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/**
 * On a parse failure, strict mode yields null and lenient mode returns the input unchanged.
 */
fun String.cleanHtml(strict: Boolean): String? = try {
    Jsoup.parse(this).body().apply {
        removeEmptyElements("div, p")
    }.html()
} catch (ex: Exception) {
    if (strict) null else this
}

fun Element.removeEmptyElements(cssQuery: String) {
    select(cssQuery)
        ?.filter { it.text().isBlank() }
        ?.onEach { it.remove() }
}

fun Element.toHtmlElement(
    parent: HtmlElement?,
    styleInjections: Map<StyleInjectionKey, Any> = emptyMap()
): HtmlElement? = tagName().lowercase().let {
    when (it) {
        "h1", "h2", "h3", "h4", "h5", "h6", "b", "strong" -> BoldElement(this)
        "i", "em" -> ItalicElement(this)
        "span", "p" -> this.html().extractPlaceholders()?.toList()
            ?.ifEmpty { null }
            ?.also {
                if (it.size > 1) Log.v(
                    "HtmlElement",
                    "more than one block token found in an element"
                )
            }
            ?.let { TokenElement(this, it.first()) }
            ?: StyledElement(this)
        "ul" -> UnorderedListElement(this)
        "ol" -> OrderedListElement(this)
        "li" -> ListItemElement(this, parent)
        "blockquote" -> BlockQuoteElement(this)
        "body" -> GenericElement(this)
        "a" -> AnchorElement(styleInjections, this)
        else -> null.also {
            Log.d("HtmlElement", "ignoring element ${this.html()}")
        }
    }
}
