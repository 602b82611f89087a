/*
 * Layout context for the Settings screen. It holds parsed settings content with context parameters
 * and resolves environment-specific URLs from the constants JSON of the context.
 */
package app.layout.context

import app.deeplink.DeepLinkScreen
import com.evratia.android.api.model.layoutcontext.ContextParams
import com.evratia.android.api.model.profile.SettingsContent
import com.evratia.android.api.model.profile.UrlEnvironmentConfig
import com.squareup.moshi.Moshi
import app.core.livedata.fromJsonOrNull
import org.json.JSONObject

class SettingsLayoutContext(
    val settingsContent: SettingsContent,
    context: ContextParams?,
) : LayoutContext(
    type = DeepLinkScreen.Settings,
    context = context
) {

    fun getUrlForEnvironment(urlKey: String?, environmentKey: String): String? {
        if (urlKey == null) return null
        return try {
            val constantsJson = context?.constants ?: "{}"
            // With context or constants absent, "{}" is parsed. A missing urls object or key entry
            // then yields null instead of an exception.
            val urlAtKey = (JSONObject(constantsJson).optJSONObject(URL_KEY) ?: JSONObject())
                .optJSONObject(urlKey)
                ?: return null
            // The matching object is turned back into a string and decoded by Moshi as
            // UrlEnvironmentConfig, so a decode failure returns null.
            val urlConfigAdapter = Moshi.Builder().build().adapter(UrlEnvironmentConfig::class.java)
            val config = urlConfigAdapter.fromJsonOrNull(urlAtKey.toString())
                ?: return null
            // The environment name must match exactly: "production" returns prodUrl, while "prod"
            // returns null.
            when (environmentKey) {
                "development" -> config.devUrl
                "staging" -> config.stagingUrl
                "production" -> config.prodUrl
                else -> null
            }
        } catch (e: Exception) {
            // Any exception, such as invalid constants JSON, ends the lookup with null.
            null
        }
    }

    companion object{
        private const val URL_KEY = "urls"
    }

}
