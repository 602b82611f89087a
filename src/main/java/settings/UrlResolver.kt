package settings

import app.mimevik.MimeVik

/**
 * Resolves a URL by name and environment from the context params of the settings configuration.
 */
internal class UrlResolver(private val settingsInfo: MimeVik) :
    (String?, String) -> String? {

    /**
     * Returns null when the settings carry no configuration or no context.
     */
    override fun invoke(name: String?, environment: String): String? =
        settingsInfo.configuration?.context?.resolveUrl(name, environment)
}
