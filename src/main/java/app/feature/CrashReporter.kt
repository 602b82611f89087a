package app.feature

/** Reports crashes; the app's reporter is [FeatureProvider]. */
interface CrashReporter
