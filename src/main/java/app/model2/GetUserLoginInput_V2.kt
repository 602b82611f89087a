/*
 * Login request input in which username and emailVerificationCode default to Optional.Absent, so
 * they stay unset unless a caller supplies them.
 */
package app.model2

import com.apollographql.apollo3.api.Optional

data class GetUserLoginInput_V2(
    val email: String,

    val username: Optional<String?> = Optional.Absent,

    val emailVerificationCode: Optional<String?> = Optional.Absent,

    val localTimestamp: String
)

typealias GetUserLoginInputV2 = GetUserLoginInput_V2
