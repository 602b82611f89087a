package app.model2

import com.apollographql.apollo3.api.Optional

/**
 * refreshToken and sub are required, but localTimestamp can be left Absent.
 */
data class RefreshTokenInput(
    val refreshToken: String,

    val sub: String,

    val localTimestamp: Optional<String?> = Optional.Absent
)
