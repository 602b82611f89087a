/*
 * A signup outcome with two payload-free singleton states, Success and Failure.
 */
package app.auth.viewmodels

sealed class SignUpResult {
    object Success : SignUpResult()
    object Failure : SignUpResult()
}
