/*
 * Wraps a PlatformLocale and makes its language tag the identity, so equals, hashCode and toString
 * all go through the tag. The string constructor resolves a tag through whatever
 * LocaleProviders.current() returns.
 */
package app.locale

/**
 * A locale identified by the language tag of its [PlatformLocale].
 */
class LanguageLocale(val platformLocale: PlatformLocale) {
    constructor(languageTag: String) : this(
        platformLocale = LocaleProviders.current().findLocale(languageTag),
    )

    companion object

    /**
     * Recomputed from the wrapped locale on every access.
     */
    val languageTag: String
        get() = platformLocale.getLanguageTag()

    /**
     * Instances wrapping different PlatformLocale objects are equal when their tags match.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LanguageLocale) return false
        if (this === other) return true
        return languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }
}
