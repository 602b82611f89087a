/*
 * Exposes three read-only LiveData streams fed by repository calls: an auth state, a logged-in
 * flag and a message carrying the privacy URL. Each public method starts one subscription. Its
 * success callback writes the matching private MutableLiveData, and its error callback only logs,
 * so that stream keeps its last value.
 */
package auth

import javax.inject.Inject
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.core.livedata.toObservable
import app.settings.SettingsRepository
import authentication.AuthenticationRepository
import rx.ext.subscribeObservable

class AuthViewModel @Inject constructor(
    private val authRepository: AuthenticationRepository,
    private val settingsRepository: SettingsRepository
) : BaseAppViewModel() {
    private val tag = AuthViewModel::class.simpleName

    private val authStateData: MutableLiveData<AuthState> =
        MutableLiveData()
    val authState: LiveData<AuthState> =
        authStateData.asLiveData()

    private val loggedInData: MutableLiveData<Boolean> = MutableLiveData()
    val loggedIn: LiveData<Boolean> = loggedInData.asLiveData()

    private val messageData: MutableLiveData<String> = MutableLiveData()
    val message: LiveData<String> = messageData.asLiveData()

    fun checkAuth() {
        authRepository.fetchAuthStatus()
            .subscribeObservable({
                // Any emission counts as success because its value is never read, so authState
                // only ever receives AuthState.Success.
                authStateData.setValue(AuthState.Success)
            }, {
                Log.e(tag, it.message.toString())
            })
    }

    fun loadPrivacyUrl() {
        val settingsObservable = settingsRepository.getSettingsInfo()
            .toObservable()
        settingsObservable
            .flatMap(PrivacyUrlMapper<Any, String>(settingsObservable))
            .subscribeObservable({ url ->
                messageData.setValue(url)
            }, {
                Log.e(tag, it.message.toString())
            })
    }

    fun logout() {
        // Each response sets loggedIn to true whatever it contains, and nothing in this class ever
        // writes false.
        authRepository.fetchLoggedIn()
            .subscribeObservable({ resp ->
                loggedInData.setValue(true)
            }, {
                Log.e(tag, it.message.toString())
            })
    }

    companion object
}
