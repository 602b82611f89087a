/*
 * Substitutes hydrated token values into text placeholders and converts HTML to a Spannable
 * through HtmlParser. injectTokens applies inline tokens only, one at a time through injectToken.
 * toSpannable keeps only the text contents of the parsed model.
 */
package app.core.livedata

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.html.render.DisplayContent2
import app.html.render.DisplayType
import app.html.render.HtmlDisplayModel
import app.html.render.HtmlParser
import app.html.render.HtmlToken
import com.evratia.android.core.model.FormFieldOption

internal fun String.isBlankText() = replace('\n', ' ').trim().isEmpty()

internal fun String.injectToken(hydratedToken: HtmlToken): String {
    if (hydratedToken.type == DisplayType.Block) return this

    // A list value contributes the labels of its FormFieldOption items, joined with ", ". Any
    // other value uses toString, and the token named x replaces every "{x}".
    val tokenValueStr = (hydratedToken.value as? List<*>)
        ?.mapNotNull { it as? FormFieldOption }
        ?.mapNotNull { it.label }
        ?.joinToString()
        ?: hydratedToken.value.toString()

     return replace("{${hydratedToken.name}}", tokenValueStr)
}

internal fun String.injectTokens(hydratedTokens: List<HtmlToken>): String {
    var source = this
    hydratedTokens.filter { it.type == DisplayType.Inline }.forEach {
        source = source.injectToken(it)
    }

    return source
}

fun String.toSpannable(): Spannable {
    val parser = HtmlParser()
    val model = parser.parse(this, emptyList()) ?: HtmlDisplayModel(emptyList(), emptyMap())

    model.hydrate(emptyList())

    val spannableStringBuilder = model.displayContents
        .filterIsInstance<DisplayContent2.TextContent>()
        .fold(SpannableStringBuilder()) { spannable, content ->
            if (content.value.isEmpty()) return@fold spannable
            spannable.append(content.value).append('\n')
        }

    return SpannableString.valueOf(spannableStringBuilder)
}
