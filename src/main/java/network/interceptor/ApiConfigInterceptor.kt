package network.interceptor

import android.util.Log
import androidx.annotation.VisibleForTesting
import app.config.BaseUrlResolver
import app.session2.AppLocale.locale
import app.therapy3.TherapyPreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor to modify a request to match the API spec.
 */
class ApiConfigInterceptor(
    private val apiConfiguration: BaseUrlResolver,
    private val baseUrlProvider: BaseUrlProvider,
    private val userState: TherapyPreferences
) : Interceptor {

    @VisibleForTesting
    fun getBaseUrl() = baseUrlProvider.baseUrl


    override fun intercept(chain: Interceptor.Chain): Response {
        // Same method and body as the incoming request; only URL and headers change below.
        val requestBuilder = chain.request()
            .newBuilder()
            .method(chain.request().method, chain.request().body)

        // An empty base URL keeps the request's own URL; the url() call on the builder is what
        // applies, the built request is discarded.
        if (getBaseUrl().isNotEmpty()) {
            requestBuilder.url(getBaseUrl()).build()
        }
        val tokenHeader = userState.sessionId

        val operationName = chain.request().header("X-APOLLO-OPERATION-NAME") ?: ""

        // refreshToken is sent without a bearer header, as are all requests when no session
        // exists.
        if (!tokenHeader.isNullOrEmpty() && operationName != "refreshToken") {
            requestBuilder.addHeader("Authorization", "Bearer $tokenHeader")
        }
        // addHeader appends, so a header already on the request is sent twice.
        requestBuilder.addHeader("x-app-version", apiConfiguration.appVersion)
        requestBuilder.addHeader("x-app-platform", "android")
        requestBuilder.addHeader("x-app-client", apiConfiguration.getFallbackUrl())
        requestBuilder.addHeader("x-app-locale", LOCALE.toLanguageTag())
        Log.d("API-Interceptor", "${requestBuilder.build().headers.names()}")
        Log.d("API-Interceptor", "${requestBuilder.build().url}")

        return chain.proceed(requestBuilder.build())
    }

    companion object
}
