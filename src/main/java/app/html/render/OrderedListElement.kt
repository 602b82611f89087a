/*
 * Ordered list container whose items number themselves by position.
 */
package app.html.render

import org.jsoup.nodes.Element

class OrderedListElement(jsoupElement: Element): HtmlElement(jsoupElement)
