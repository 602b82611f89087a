/*
 * Models one session in the progress summary list. create copies the response fields and maps the
 * status through SessionStatus.map, throwing ApiFailureException when that returns null. Every
 * summary starts with an Expired fill status and firstSessionCompleted false. The status flags are
 * fixed at construction, while isAccessible is recomputed on each read, so later changes to
 * prescriptionStatus take effect.
 */
package app.progress3

import app.activity.ActivitySessionContextModel
import app.errors.ApiFailureException
import eldarex.FillStatus
import session.model.SessionModelResponse

data class SessionSummaryModel(
    val name: String,
    val index: Int,
    val progress: Double,
    val title: String,
    val description: String?,
    val status: SessionStatus,
    var prescriptionStatus: FillStatus,
    var firstSessionCompleted: Boolean
) {
    /**
     * Here active means not completed, so Pending sessions also count as active, unlike
     * SessionStatus.isActive.
     */
    val isActive = status != SessionStatus.Completed
    val isLocked = status === SessionStatus.Pending
    val isComplete = status === SessionStatus.Completed
    private val activityContext = ActivitySessionContextModel(
        name = name,
        index = index
    )

    /**
     * The session at index 0 is always accessible, even with the initial Expired status; every
     * other index needs a resolved fill status.
     */
    val isAccessible: Boolean get() = index == 0 || prescriptionStatus.isResolved()

    companion object {
        fun create(data: SessionModelResponse): SessionSummaryModel {
            // A null description becomes an empty string, so description is never null here
            // despite its nullable type.
            return SessionSummaryModel(
                name = data.name,
                index = data.index,
                progress = data.progress,
                title = data.title,
                description = data.description.orEmpty(),
                status = SessionStatus
                    .map(data.status)
                    ?: throw ApiFailureException("Cannot parse SessionStatusEnum"),
                prescriptionStatus = FillStatus.Expired,
                firstSessionCompleted = false
            )
        }
    }
}
