/*
 * Turns a GetProgressDetailQuery session into a SessionDetailModelResponse. Missing optional
 * values get defaults, and the status goes through SessionStatus.fromApollo.
 */
package session.model

import com.evratia.android.api.GetProgressDetailQuery

data class SessionDetailModelResponse(
    val status: SessionStatus,
    val progress: Double,
    val name: String,
    val index: Int,
    val title: String,
    val description: String,

) {
    companion object {
        fun fromResponse(sessionInfo: GetProgressDetailQuery.SessionInfo): SessionDetailModelResponse {
            // A null progress becomes 0.0 and a null description becomes an empty string, so
            // neither field in the model is ever null.
            val progress = sessionInfo.progress ?: 0.0
            val description = sessionInfo.description ?: ""
            return SessionDetailModelResponse(
                SessionStatus.fromApollo(sessionInfo.status),
                progress,
                sessionInfo.name,
                sessionInfo.index,
                sessionInfo.title,
                description,
            )
        }
    }
}
