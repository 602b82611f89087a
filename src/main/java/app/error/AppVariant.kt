/*
 * Lists three app variants, each with a string resource and a package id, and maps fixed
 * identifier strings to a variant.
 */
package app.error

import app.error.AppNameResources

sealed class AppVariant(val stringResource: Int, val appPackageId: String) {
    object ParallelApp :
        AppVariant(AppNameResources.parallelApp, "com.evratia.android.app")

    object TinnitusApp :
        AppVariant(AppNameResources.tinnitusApp, "com.evratia.android.app.tinnitus")

    object ResearchApp :
        AppVariant(AppNameResources.researchApp, "com.evratia.android.app.research")

    companion object {
        /**
         * Matches exactly three fixed strings, which are not the appPackageId values; any other
         * value, including null, yields null.
         */
        fun fromPackageId(string: String?): AppVariant? = when (string) {
            "evratia.tinnitus" -> TinnitusApp
            "evratia.ibs.parallel" -> ParallelApp
            "evratia.research" -> ResearchApp
            else -> null
        }
    }
}
