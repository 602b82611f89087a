/*
 * Placeholder element that renders nothing itself; HtmlDisplayModel.hydrate substitutes the token
 * matched by name.
 */
package app.html.render

import org.jsoup.nodes.Element

class TokenElement(
    jsoupElement: Element,
    val tokenInfo: TokenInfo
): HtmlElement(jsoupElement) {
    override fun toDisplayContents(
        indexInParent: Int
    ): List<DisplayContent2> {
        return emptyList()
    }
}
