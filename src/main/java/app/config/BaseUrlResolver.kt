/*
 * Turns an optional base URL into a full app or service URL, falling back to a default built from
 * the constructor's prefix and suffix and formatted through the injected config.
 */
package app.config

class BaseUrlResolver(
    defaultBaseUrlPrefix: String,
    private var defaultBaseUrlSuffix: String,
    val useMock: Boolean,
    private val useLocal: Boolean,
    val baseAppVersion: String,
    private var appConfig: AppConfig,
) {
    private val defaultBaseUrlPrefix: String = defaultBaseUrlPrefix
    val fallbackUrl: String = appConfig.fallbackUrl
    val defaultBaseUrl: String = "${defaultBaseUrlPrefix}${defaultBaseUrlSuffix}"

    fun resolveBaseUrl(baseUrl: String? = null): String {
        val url = when {
            // Local mode wins over any baseUrl passed in.
            useLocal -> "localhost:3000"
            baseUrl != null -> baseUrl
            else -> null
        }

        return String.format(appConfig.urlFormat, url ?: defaultBaseUrl)
    }

    fun buildServiceUrl(baseUrl: String?): String {
        return appConfig.buildUrl(baseUrl ?: defaultBaseUrl)
    }
}
