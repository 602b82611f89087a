package app.error

import com.evratia.android.app.R

/**
 * The name string of each app variant that AppVariant names.
 */
object AppNameResources {
    val parallelApp = R.string.app_name_parallel
    val tinnitusApp = R.string.app_name_tinnitus
    val researchApp = R.string.app_name_research
}
