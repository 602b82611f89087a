package app.feature

class FeatureProvider : CrashReporter {

    companion object {
        /**
         * Every call returns a new instance; nothing is cached.
         */
        fun create() = FeatureProvider()
    }
}
