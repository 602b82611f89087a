/*
 * Converts a session detail response into a model, translating the response's status enum into the
 * app's SessionStatus. Progress, name, index, title and description are copied unchanged, and the
 * status stays private. The model can also reduce itself to the name and index pair used as an
 * activity session context.
 */
package app.progress3

import app.activity.ActivitySessionContextModel
import session.model.SessionDetailModelResponse
import session.model.SessionStatus as SessionStatusEnum

data class SessionDetailModel(
    private val status: SessionStatus,
    val progress: Double,
    val name: String,
    val index: Int,
    val title: String,
    val description: String
) {
    companion object {
        fun create(sessionInfo: SessionDetailModelResponse): SessionDetailModel {
            val responseStatus = sessionInfo.status
            // Unknown statuses are treated as pending
            val sessionStatus = when (responseStatus) {
                SessionStatusEnum.ACTIVE -> app.progress3.SessionStatus.Active
                SessionStatusEnum.COMPLETED -> app.progress3.SessionStatus.Completed
                SessionStatusEnum.PENDING -> app.progress3.SessionStatus.Pending
                // UNKNOWN maps to Pending here, unlike SessionStatus.map, which returns null for
                // it.
                SessionStatusEnum.UNKNOWN -> app.progress3.SessionStatus.Pending
            }

            return SessionDetailModel(
                status = sessionStatus,
                progress = sessionInfo.progress,
                name = sessionInfo.name,
                index = sessionInfo.index,
                title = sessionInfo.title,
                description = sessionInfo.description
            )
        }
    }

    /**
     * Builds a new context carrying only name and index; status, progress and the text fields are
     * not passed on.
     */
    fun toActivityContext(): ActivitySessionContextModel {
        return ActivitySessionContextModel(
            name = name,
            index = index
        )
    }
}
