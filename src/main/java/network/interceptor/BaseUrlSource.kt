package network.interceptor

/**
 * Supplies the base URL that [ApiConfigInterceptor] sends requests to; empty keeps each request's own URL.
 */
interface BaseUrlSource {
    fun baseUrl(): String
}
