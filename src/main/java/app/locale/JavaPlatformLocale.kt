/*
 * Adapts a java.util.Locale to PlatformLocale by reporting its BCP 47 language tag.
 */
package app.locale

import java.util.Locale

class JavaPlatformLocale(
    val javaLocale: Locale,
) : PlatformLocale {
    override fun getLanguageTag(): String {
        return javaLocale.toLanguageTag()
    }
}
