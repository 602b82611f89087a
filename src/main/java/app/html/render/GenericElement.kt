/*
 * Element without its own rendering; its display contents come from its children.
 */
package app.html.render

import org.jsoup.nodes.Element

class GenericElement(jsoupElement: Element): HtmlElement(jsoupElement)
