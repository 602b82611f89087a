/*
 * Keeps credential state from a deep link in a state flow that starts as absent and is exposed to
 * observers read-only.
 */
package app.auth.viewmodels

import javax.inject.Inject
import android.util.Log
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import login.CredentialState

class AuthViewModel @Inject constructor() : ViewModel() {

    private val authState = MutableStateFlow<CredentialState>(CredentialState.Absent)

    fun handleDeepLink(username: String, emailVerificationCode: String, email: String) {
        Log.d(
            "AuthViewModel",
            "handleDeepLink: $username $email"
        )
        // Present takes the email before the verification code, the reverse of this method's
        // parameter order, and each call replaces the previous value.
        authState.value = CredentialState.Present(username, email, emailVerificationCode)

    }

    fun getAuthState(): StateFlow<CredentialState> {
        return authState
    }


}
