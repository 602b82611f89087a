/*
 * Builds a session summary model from a GetProgressSummaryQuery result, with defaults for missing
 * progress and description and the status mapped through SessionStatus.fromApollo.
 */
package session.model

import com.evratia.android.api.GetProgressSummaryQuery.SessionSummary
import eldarex.FillStatus

data class SessionModelResponse(
    val name: String,
    val index: Int,
    val progress: Double,
    val title: String,
    val description: String?,
    val status: SessionStatus,
    private var prescriptionStatus: FillStatus,
    private var firstSessionCompleted: Boolean,
) {

    companion object {
        fun fromData(data: SessionSummary): SessionModelResponse {
            val progress = data.progress ?: 0.0
            // The description field is declared nullable, but fromData substitutes an empty
            // string, so values built here never hold null.
            val description = data.description ?: ""
            val status = SessionStatus.fromApollo(data.status)
            return SessionModelResponse(
                data.name,
                data.index,
                progress,
                data.title,
                description,
                status,
                FillStatus.Expired,
                false
            )
        }
    }
}
