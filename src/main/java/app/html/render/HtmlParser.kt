/*
 * Turns an HTML string into an HtmlDisplayModel. parse injects tokens, cleans the markup, wraps
 * bare text and placeholders in paragraphs, parses the result with Jsoup and converts the body to
 * HtmlElements, passing the style injections down. The model comes back unhydrated, and any
 * exception during parsing yields null instead.
 */
package app.html.render

import android.util.Log
import app.core.livedata.cleanHtml
import app.core.livedata.extractPlaceholders
import app.core.livedata.injectTokens
import app.core.livedata.toHtmlElement
import app.errors.ApiFailureException
import org.jsoup.Jsoup

class HtmlParser(
    private val styleInjections: Map<StyleInjectionKey, Any> = emptyMap()
) {
    private fun wrapInParagraph(html: String): String {
        // Input that does not start with a tag is treated as one paragraph of plain text.
        val paragraphsInserted = if(!html.startsWith("<")) {
            "<p>$html</p>"
        } else {
            html
        }
        // Example: "Hi {name}" becomes "<p>Hi {name}</p>", then "<p>Hi </p><p>{name}</p><p></p>",
        // and removing the empty paragraph leaves "<p>Hi </p><p>{name}</p>".
        return paragraphsInserted.wrapTokens().replace("<p></p>", "")
    }

    // Moves each placeholder that is not right after a <p> into a paragraph of its own
    private fun String.wrapTokens(): String {
        val placeHolders = extractPlaceholders().toList()

        // Offsets are read from the original string while replacements go into newhtml; replace
        // rewrites every occurrence of the placeholder.
        var newhtml = this
        placeHolders.forEach {
            // Checks the three characters ending just before range.first for "<p>"; the start index
            // is clamped at zero.
            val trailer = this.substring(
                maxOf(it.range.first - 3, 0),
                it.range.first
            )
            val contains = trailer.contains("<p>")
            if(!contains) {
                newhtml = newhtml.replace("{${it.name}}", "</p><p>{${it.name}}</p><p>")
            }
        }

        return newhtml
    }

    fun parse(
        html: String,
        hydratedTokenList: List<HtmlToken>
    ): HtmlDisplayModel? {
        val htmlWithTokens = html.injectTokens(hydratedTokenList)

        return try {
            val cleaned = htmlWithTokens.cleanHtml(false) ?: ""
            val wrapped = wrapInParagraph(cleaned)
            val jsoupBody = Jsoup.parse(wrapped).body()
            val body = jsoupBody.toHtmlElement(
                parent = null,
                styleInjections = styleInjections
            ) ?: throw ApiFailureException("Unable to parse html")
            return HtmlDisplayModel(
                emptyList(),
                emptyMap(),
                body.childElements
            )
        } catch (e: Exception) {
            Log.v("HtmlParserV2", "Failed to parse html: ${e.message ?: e.javaClass.name}")
            null
        }
    }
}
