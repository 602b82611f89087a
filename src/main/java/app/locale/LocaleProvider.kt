/*
 * Contract for resolving a language tag to a PlatformLocale and listing the supported locales.
 */
package app.locale

interface LocaleProvider {
    fun findLocale(languageTag: String): PlatformLocale

    fun getSupportedLocales(): List<PlatformLocale>
}
