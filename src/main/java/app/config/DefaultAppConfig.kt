package app.config

import app.onboarding.OnboardingProvider
import app.session2.BuildConfig
import app.therapy3.InfoCard
import com.evratia.android.core.model.AssignedTherapy

/**
 * The build's configuration: a production, US commercial build at version 3.9.0, the values that
 * NetworkModule and OnboardingModule build with. The system property app.environment picks another
 * environment (MOCK: the bundled mock backend). Therapy info cards come from the onboarding
 * provider of the region.
 */
class DefaultAppConfig(private val onboardingProvider: OnboardingProvider) : AppConfig {
    override val appName: String = "Snorkel"
    override val brandName: String = "Snorkel"
    override val region: Region = Region.USCOMMERCIAL
    override val isCommercialBuild: Boolean = region.isCommercial
    override val supportedLocales: List<String> = listOf("en")
    override val externalUrls: List<String> = emptyList()
    override val appVersion: String = "3.9.0"
    override val privacyUrl: String = "https://us.service-api.example/privacy"
    override val termsUrl: String = "https://us.service-api.example/terms"
    override val supportEmail: String = "support@us.service-api.example"
    override val environment: Environment = Environment.valueOf(BuildConfig.FLAVOR.uppercase())
    override val urlFormat: String = "https://%s/"
    override val apiPath: String = "graphql"
    override val analyticsKey: String = "com.mahanatx.parallel"
    override val crashReportKey: String = ""
    override val fallbackUrl: String = "us.service-api.example"
    override val isMockEnabled: Boolean = environment == Environment.MOCK
    override val marketUrl: String = "market://details?id=com.evratia.android.app"
    override val webUrl: String = "https://play.google.com/store/apps/details?id=com.evratia.android.app"
    override val pdfViewerUrl: String = "https://us.service-api.example/pdf?url="

    override fun buildUrl(baseUrl: String): String = String.format(urlFormat, baseUrl) + apiPath

    override fun getTherapyItems(assignedTherapy: AssignedTherapy): List<InfoCard> =
        onboardingProvider.sequenceFor(assignedTherapy)?.onboardingSequence.orEmpty()
}
