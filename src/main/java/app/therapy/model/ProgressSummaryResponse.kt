/*
 * Summarises progress: per-session summaries, optional expiration date, days until expiration,
 * prescription fill status and components.
 */
package app.therapy.model

import com.evratia.android.apiservice.model.response.ComponentResponse
import eldarex.FillStatus
import java.util.Date
import session.model.SessionModelResponse

data class ProgressSummaryResponse(
    val expirationDate: Date?,
    val sessionSummaryList: List<SessionModelResponse>,
    val numberOfDaysToExpiration: Int,
    val prescriptionStatusEnum: FillStatus,
    val components: List<ComponentResponse>,
)
