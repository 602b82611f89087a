/*
 * Maps the API's SessionStatus to a local enum, one constant for each constant.
 */
package session.model

enum class SessionStatus {
    COMPLETED, ACTIVE, PENDING, UNKNOWN;

    companion object {
        /**
         * The when expression is exhaustive, so a new source constant stops compilation until it
         * is mapped here.
         */
        fun fromApollo(apolloEnum: app.model2.SessionStatus): SessionStatus =
            when (apolloEnum) {
                app.model2.SessionStatus.completed -> COMPLETED
                app.model2.SessionStatus.active -> ACTIVE
                app.model2.SessionStatus.pending -> PENDING
                app.model2.SessionStatus.UNKNOWN__ -> UNKNOWN
            }
    }
}
