/*
 * Single-state hierarchy whose only case, Success, signals a completed auth-status check.
 */
package auth

sealed class AuthState {
    object Success : AuthState()
}
