/*
 * Unordered list container whose items prefix themselves with a bullet.
 */
package app.html.render

import org.jsoup.nodes.Element

class UnorderedListElement(jsoupElement: Element): HtmlElement(jsoupElement)
