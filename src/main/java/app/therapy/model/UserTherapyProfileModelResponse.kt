/*
 * Holds a user's therapy profile: optional start and end dates, completion and fill status, days
 * to expiration, components and a JSON configuration string.
 */
package app.therapy.model

import com.evratia.android.apiservice.model.response.ComponentResponse
import java.util.Date
import eldarex.FillStatus

data class UserTherapyProfileModelResponse(
    val startDate: Date?, val endDate: Date?, val isTherapyComplete: Boolean,
    val eldaRexStatus: FillStatus, val daysToExpiration: Int,
    val components: List<ComponentResponse>, val jsonConfiguration: String
)
