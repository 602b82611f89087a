/*
 * Patient login input keyed by email; skipVerification stays Optional.Absent unless it is set.
 */
package app.model2

import com.apollographql.apollo3.api.Optional

data class LoginPatientInput(
    val email: String,

    val skipVerification: Optional<Boolean?> = Optional.Absent
)
