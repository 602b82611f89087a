/*
 * Layout context for the Help screen. It holds the parsed help content and context parameters, and
 * looks up URLs for each environment in the constants JSON of the context.
 */
package app.layout.context

import app.deeplink.DeepLinkScreen
import com.evratia.android.api.model.help.HelpContent
import com.evratia.android.api.model.layoutcontext.ContextParams
import com.evratia.android.api.model.profile.UrlEnvironmentConfig
import com.squareup.moshi.Moshi
import app.core.livedata.fromJsonOrNull
import org.json.JSONObject

class HelpLayoutContext(
    val helpConfig: HelpContent,
    context: ContextParams?,
) : LayoutContext(
    type = DeepLinkScreen.Help,
    context = context
) {

    fun getUrlForEnvironment(urlKey: String?, environmentKey: String): String? {
        if (urlKey == null) return null
        return try {
            // The URL config is read from constants.urls[urlKey] and decoded with Moshi as
            // UrlEnvironmentConfig.
            val constantsJson = context?.constants ?: "{}"
            // A missing urls object becomes an empty one, so the lookup returns null instead of
            // throwing.
            val urlAtKey = (JSONObject(constantsJson).optJSONObject(URL_KEY) ?: JSONObject())
                .optJSONObject(urlKey)
                ?: return null
            val urlConfigAdapter = Moshi.Builder().build().adapter(UrlEnvironmentConfig::class.java)
            val config = urlConfigAdapter.fromJsonOrNull(urlAtKey.toString())
                ?: return null
            // Only development, staging and production match. For example, "qa" returns null.
            when (environmentKey) {
                "development" -> config.devUrl
                "staging" -> config.stagingUrl
                "production" -> config.prodUrl
                else -> null
            }
        } catch (e: Exception) {
            // Malformed constants JSON makes JSONObject throw, and that is reported as null, like
            // any other lookup miss.
            null
        }
    }

    companion object{
        private const val URL_KEY = "urls"
    }

}
