package app.core.livedata

import android.net.Uri
import app.core.result.DeepLink
import app.core.result.DeepLinkAction
import app.html.render.TokenInfo
import java.util.Base64
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject

fun String.capitalize(locale: Locale): String {
    return if (isNotEmpty())
        buildString {
            // Only the first character changes, and its titlecase form may be longer: "ßa" becomes
            // "Ssa".
            val first = this@capitalize[0]
            val char = if (first.isLowerCase()) {
                first.titlecase(locale)
            } else {
                first.toString()
            }

            append(char)

            append(this@capitalize.substring(1))
        }
    else
        this@capitalize
}

fun String.hmacSha256Base64(key: String): String {
    val hmac = Mac.getInstance("HmacSHA256")
    // Key and input are encoded as UTF-8. The 32-byte digest encodes to 44 Base64 characters.
    val secret = SecretKeySpec(key.toByteArray(), "HmacSHA256")
    hmac.init(secret)
    return Base64.getEncoder().encodeToString(hmac.doFinal(this.toByteArray()))
}

/**
 * converts a string representation to a json object, then follows the path provided
 * to the json value if present, additionally assert that the result is an array
 * and returns it, or null otherwise.
 */
fun String.jsonArrayAtPath(constantsPathRef: String?): JSONArray? {
    // Malformed JSON or a non-object top level throws here. Null is returned only when the value
    // found at the path is not a JSONArray.
    val topObject: JSONObject = JSONObject(this)
    return topObject.optByPath(constantsPathRef) as? JSONArray
}

fun String.jsonObjectAtPath(constantsPathRef: String?): JSONObject? {
    val topObject: JSONObject = JSONObject(this)
    return topObject.optByPath(constantsPathRef) as? JSONObject
}

/**
 * Extracts placeholders from a string that appear in the format {String}
 */
fun String.extractPlaceholders(): Sequence<TokenInfo> {
    // Braces are part of each match and an empty "{}" is skipped, so "Hi {name} {}" yields one
    // token.
    return Regex("\\{[^}]+\\}").findAll(this).map(
        MatchResultMapper
    )
}

/**
 * Checks whether a [CharSequence] isn't null or empty.
 */
fun CharSequence?.isNotNullOrEmpty(): Boolean {
    return this != null && isNotEmpty()
}

/**
 * Parses a string into a [DeepLink] object according to the [DeepLinkAction].
 */
fun String.parseLinkTarget(appScheme: String): DeepLink {
    val type: DeepLink
    val data = this
    if (data.startsWith("mailto:")) {
        type = DeepLink.EmailLink(data.removePrefix("mailto:"))
    } else if (data.startsWith("https://") || data.startsWith("http://")) {
        type = DeepLink.WebLink(data)
    } else {
        val deepLinkUri = Uri.parse(data)
        // A matching scheme with an unknown host still gives CustomLink, with a null action.
        type = if (deepLinkUri != null && deepLinkUri.scheme == appScheme) {
            var deepLinkAction: DeepLinkAction? = null
            for (item in DeepLinkAction.values()) {
                if (item.key == Uri.parse(data)?.host?.lowercase(Locale.ROOT)) {
                    deepLinkAction = item
                    break
                }
            }
            DeepLink.CustomLink(deepLinkAction, data)
        } else {
            DeepLink.NoDeepLink
        }
    }
    return type
}

private object MatchResultMapper : (MatchResult) -> TokenInfo {
    override fun invoke(result: MatchResult): TokenInfo {
        return TokenInfo.fromMatchResult(result)
    }
}
