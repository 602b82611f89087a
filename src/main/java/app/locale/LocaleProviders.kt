/*
 * Hands out one shared LocaleProvider backed by java.util.Locale.
 */
package app.locale

import java.util.Locale

/** The locale provider in use: the Java platform's locales. */
object LocaleProviders {
    /**
     * Tags become locales through Locale.forLanguageTag; the supported list is the JVM's available
     * locales.
     */
    private val javaLocales = object : LocaleProvider {
        override fun findLocale(languageTag: String): PlatformLocale =
            JavaPlatformLocale(Locale.forLanguageTag(languageTag))

        override fun getSupportedLocales(): List<PlatformLocale> =
            Locale.getAvailableLocales().map { JavaPlatformLocale(it) }
    }

    fun current(): LocaleProvider = javaLocales
}
