package app.config

/**
 * Different environments for the app.
 */
enum class Environment {
    MOCK,
    DEV,
    STAGING,
    PROD;

    /**
     * Only PROD counts; MOCK, DEV and STAGING are all non-production.
     */
    val isProduction: Boolean
        get() = this == PROD
}
