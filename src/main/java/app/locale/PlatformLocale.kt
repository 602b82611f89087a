package app.locale

/** A locale of the platform that the app runs on. */
interface PlatformLocale {
    fun getLanguageTag(): String
}
