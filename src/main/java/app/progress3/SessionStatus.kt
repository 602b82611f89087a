/*
 * Defines the app's three session states with flags for two of them. It also maps the response
 * enum onto these states, returning null for any value other than COMPLETED, ACTIVE or PENDING.
 */
package app.progress3

import session.model.SessionStatus as SessionStatusEnum

enum class SessionStatus {
    Completed,
    Active,
    Pending;

    val isActive: Boolean
        get() = this === Active

    val isPending: Boolean
        get() = this === Pending

    companion object {
        /**
         * For example, UNKNOWN yields null, which SessionSummaryModel.create turns into an
         * ApiFailureException.
         */
        fun map(status: SessionStatusEnum) = when (status) {
            SessionStatusEnum.COMPLETED -> Completed
            SessionStatusEnum.ACTIVE -> Active
            SessionStatusEnum.PENDING -> Pending
            else -> null
        }
    }
}
