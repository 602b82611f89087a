/*
 * Email-and-password login input; source and localTimestamp default to Optional.Absent when they
 * are not given.
 */
package app.model2

import com.apollographql.apollo3.api.Optional

data class LoginInput(
    val email: String,

    val password: String,

    val source: Optional<String?> = Optional.Absent,

    val localTimestamp: Optional<String?> = Optional.Absent
)
