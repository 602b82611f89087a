package app.config

import app.therapy3.InfoCard
import com.evratia.android.core.model.AssignedTherapy

/**
 * Configuration for a specific version of the app.
 */
interface AppConfig {
    val appName: String
    val brandName: String
    val region: Region
    val isCommercialBuild: Boolean
    val supportedLocales: List<String>
    val externalUrls: List<String>
    val appVersion: String
    val privacyUrl: String
    val termsUrl: String
    val supportEmail: String
    val environment: Environment
    /**
     * BaseUrlResolver passes this to String.format with one argument, the base URL.
     */
    val urlFormat: String       /* The format of the app URL given a base url */
    val apiPath: String
    val analyticsKey: String
    val crashReportKey: String
    /**
     * BaseUrlResolver copies this once when it is constructed, so it does not see later changes.
     */
    val fallbackUrl: String
    val isMockEnabled: Boolean
    val marketUrl: String
    val webUrl: String
    val pdfViewerUrl: String

    /**
     * Builds the complete app URL from a base URL.
     */
    fun buildUrl(baseUrl: String): String

    /**
     * Returns the info cards for the assigned therapy.
     */
    fun getTherapyItems(assignedTherapy: AssignedTherapy): List<InfoCard>
}
