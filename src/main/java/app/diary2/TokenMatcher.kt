/*
 * Maps one placeholder to its hydration stream, or to null when it cannot be hydrated;
 * DiarySymptomSource passes it to mapNotNull, so such placeholders are dropped.
 */
package app.diary2

import android.util.Log
import app.html.render.TokenInfo
import com.evratia.android.therapycontext.model.hydrate.token.DynamicToken
import io.reactivex.rxjava3.core.Observable

/** Hydrates a placeholder with the dynamic token of the same name. */
class TokenMatcher(
    private val tokens: List<DynamicToken>,
    private val source: DiarySymptomSource) : (TokenInfo) -> Observable<HydratedToken>? {

    override fun invoke(tokenInfo: TokenInfo): Observable<HydratedToken>? {
        // Matching is by exact name; with duplicate names the first token in the list wins.
        val dc: DynamicToken? = tokens.find { it.name == tokenInfo.name }
        return if (dc != null) {
            val hydrated = HydratedToken.observe(tokenInfo, dc, source)
            if (hydrated != null ) {
                hydrated
            } else {
                Log.e(DiarySymptomSource.TAG, "Unable to find a token")
                null
            }
        } else {
            Log.e(DiarySymptomSource.TAG, "Unable to find a token")
            null
        }
    }
}
