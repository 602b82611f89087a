/*
 * Either full credentials with username, email and verification code, or none.
 */
package login

sealed class CredentialState {
    data class Present(val username: String, val email: String, val emailVerificationCode: String): CredentialState()
    object Absent : CredentialState()
}
