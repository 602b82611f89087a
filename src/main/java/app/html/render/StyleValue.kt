package app.html.render

/**
 * How AnchorElement styles link text, given to HtmlParser under StyleInjectionKey.Anchor.
 */
sealed interface StyleValue

/**
 * Link text in the given color, with no underline.
 */
data class ColorStyle(val color: Int) : StyleValue

/**
 * Link text and its underline both in the given color.
 */
data class ColorUnderlineStyle(val color: Int) : StyleValue
