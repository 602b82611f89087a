/*
 * Builds a read-only prescription summary from a therapy profile response through the companion
 * create factory. The factory copies the dates, completion flag and fill status, and converts each
 * response component with Component.fromResponse. It also parses the JSON configuration and keeps
 * the day count non-negative.
 */
package app.prescription

import app.therapy.model.UserTherapyProfileModelResponse
import com.evratia.android.api.model.profile.ProfileConfiguration
import com.evratia.android.apiservice.model.component.Component
import eldarex.FillStatus
import java.util.Date
import kotlin.math.max

class PrescriptionSummary(
    val subscriptionStartDate: Date?,
    val subscriptionExpirationDate: Date?,
    val numberOfDaysToExpiration: Int,
    private val isTherapyCompleted: Boolean,
    val prescriptionStatus: FillStatus,
    val components: List<Component>,
    val profileConfiguration: ProfileConfiguration?,
) {
    companion object {
        fun create(
            userProfileInfo: UserTherapyProfileModelResponse,
            defaultProfileConfiguration: ProfileConfiguration,
        ) : PrescriptionSummary {
            val startDate = userProfileInfo.startDate
            val endDate = userProfileInfo.endDate
            val isTherapyComplete = userProfileInfo.isTherapyComplete
            val status = userProfileInfo.eldaRexStatus
            val daysToExpiration = userProfileInfo.daysToExpiration

            // map keeps the response order, and an empty response list gives an empty components
            // list.
            val components =
                userProfileInfo.components.map { Component.fromResponse(it) }

            val configuration = ProfileConfiguration.fromJson(userProfileInfo.jsonConfiguration)
            // When fromJson returns null the given default is used, so instances from create never
            // hold a null profileConfiguration.
            val resolvedConfiguration = configuration ?: defaultProfileConfiguration

            return PrescriptionSummary(
                subscriptionStartDate = startDate,
                subscriptionExpirationDate = endDate,
                isTherapyCompleted = isTherapyComplete,
                prescriptionStatus = status,
                numberOfDaysToExpiration = max(0, daysToExpiration),
                components = components,
                profileConfiguration = resolvedConfiguration,
            )
        }
    }
}
