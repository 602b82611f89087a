/*
 * Login input gathered so far; only the email is non-nullable.
 */
package login

data class PendingLoginModel(
    val name: String?,
    val email: String,
    val accessCode: String?,
    val phone: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null
)
