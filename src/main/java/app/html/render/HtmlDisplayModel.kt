/*
 * Holds rendered contents and an anchor-text-to-href map for one parsed body. Both start empty
 * when the parser creates the model. hydrate renders each top-level element, swaps token elements
 * for their hydrated tokens, then rebuilds the map.
 */
package app.html.render

import android.text.Spannable

class HtmlDisplayModel(
    displayContentList: List<DisplayContent2>,
    hrefMap: Map<String, String>,
    private val htmlElementChildren: List<HtmlElement> = emptyList()
) {
    var displayContents: List<DisplayContent2> = displayContentList
        private set

    var hrefMap: Map<String, String> = hrefMap
        private set

    fun hydrate(hydratedTokenList: List<HtmlToken>) {
        // A token element with no hydrated token of the same name yields null and is dropped by
        // filterNotNull.
        val hydratedContents = htmlElementChildren.mapIndexed { index, htmlElement ->
            when(htmlElement) {
                is TokenElement -> hydratedTokenList.firstOrNull {
                    it.name == htmlElement.tokenInfo.name
                }?.let {
                    listOf(DisplayContent2.TokenContent(it))
                }
                else -> htmlElement.toDisplayContents(index)
            }
        }.filterNotNull().flatten()
        displayContents = hydratedContents
        buildHrefMap()
    }

    fun buildHrefMap() {
        // Top-level anchors plus those nested in styled children; with duplicate anchor text the
        // later href wins, and a missing href maps to an empty string.
        val newMap = htmlElementChildren.flatMap {
            listOfNotNull(
                (it as? AnchorElement)
            ) + it.collectAnchors()
        }.associate { anchor ->
            anchor.text to (anchor.href ?: "")
        }
        hrefMap = newMap
    }

    fun hrefFor(displayContentElement: DisplayContent2): String? {
        val sourceString = when(displayContentElement) {
            is DisplayContent2.TextContent -> displayContentElement.value
            is DisplayContent2.StyledContent -> displayContentElement.value
            else -> null
        } ?: return null

        // Returns the href of the first anchor, in map order, whose text occurs anywhere inside
        // the content.
        return hrefMap.filterKeys {
            sourceString.contains(it)
        }.values.firstOrNull()
    }
}
