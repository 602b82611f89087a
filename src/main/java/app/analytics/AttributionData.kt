/*
 * Models attribution payloads as a closed set of variants, each carrying a provider key and a
 * string-keyed value map.
 */
package app.analytics

sealed class AttributionData(val key: String, val value: kotlin.collections.Map<String, Any?>) {

    class AppsFlyerAttribution(appsFlyerId: String):
        AttributionData(providerName, mapOf("appsFlyerId" to appsFlyerId))

    companion object {
        val providerName = "AppsFlyer"
        /**
         * This holds the same string as providerName.
         */
        val ADJUST_ID = providerName
    }
}
