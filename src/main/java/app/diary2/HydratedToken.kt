/*
 * Wraps a dynamic token's fetched value as an HTML token over a text range. observe turns each
 * value the token fetches into a new instance, and each instance fixes its display type when it is
 * built.
 */
package app.diary2

import android.util.Log
import app.html.render.DisplayType
import app.html.render.HtmlToken
import app.html.render.TokenInfo
import app.therapy.content.ContentDataSource
import com.evratia.android.therapycontext.model.hydrate.token.DynamicToken
import io.reactivex.rxjava3.core.Observable

data class HydratedToken(
    private val range: IntRange,
    override var value: Any,
    private val token: DynamicToken
) : HtmlToken {

    companion object {
        fun observe(
            tokenInfo: TokenInfo,
            token: DynamicToken,
            delegate: ContentDataSource
        ): Observable<HydratedToken>? {
            // Yields null when fetchValue gives no observable. A null emitted value fails the
            // stream at the !! in createToken, and doOnError only logs the error before passing it
            // on.
            return token.fetchValue(delegate)
                ?.map { createToken(tokenInfo, token, it) }
                ?.doOnError { logError(it) }
        }

        private fun createToken(tokenInfo: TokenInfo, token: DynamicToken, it: Any?) =
            HydratedToken(tokenInfo.range, it!!, token)

        private fun logError(it: Throwable) {
            Log.e("token observable", it.message.toString())
        }
    }

    val kind: String?
        get() = token.display

    /**
     * Computed once at construction, not on each read. display must exactly equal the uppercased
     * raw value; anything else, null included, gives Unknown.
     */
    override val type: DisplayType =
        if (kind == DynamicToken.DisplayMode.Block.rawValue.uppercase())
            DisplayType.Block else if (kind == DynamicToken.DisplayMode.Inline.rawValue.uppercase())
            DisplayType.Inline else DisplayType.Unknown

    override val name: String
        get() = token.name
}
