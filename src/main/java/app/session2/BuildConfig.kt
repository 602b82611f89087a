package app.session2

/**
 * The build constants that the Android build generates for an app. This build is the production
 * flavor (see DefaultAppConfig), not the mock one.
 */
object BuildConfig {
    const val FLAVOR: String = "prod"
}
