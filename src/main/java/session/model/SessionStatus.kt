package session.model

enum class SessionStatus {
    COMPLETED, ACTIVE, PENDING, UNKNOWN;

    companion object {
        /**
         * An exhaustive when with no else, so a new Apollo constant fails compilation until it is
         * mapped here.
         */
        fun fromApollo(apolloEnum: apollo.SessionStatus): SessionStatus =
            when (apolloEnum) {
                apollo.SessionStatus.completed -> COMPLETED
                apollo.SessionStatus.active -> ACTIVE
                apollo.SessionStatus.pending -> PENDING
                apollo.SessionStatus.UNKNOWN__ -> UNKNOWN
            }
    }
}
