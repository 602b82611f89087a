package app.session2

/**
 * The build constants that the Android build generates for an app. The flavor is the environment
 * that the system property app.environment picks (see DefaultAppConfig), in lower case: "mock" for
 * the mock backend, "prod" when unset.
 */
object BuildConfig {
    val FLAVOR: String
        get() = (System.getProperty("app.environment") ?: "PROD").lowercase()
}
