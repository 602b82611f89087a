/*
 * Holds an email and password pair for signing in, with a custom string form.
 */
package app.auth.viewmodels

internal data class SignInCredentials(
    val email: String,
    val password: String
) {
    override fun toString(): String {
        return "BackDoorSignInInfo(email=$email, password=$password)"
    }
}
