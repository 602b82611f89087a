package auth

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.j0_2
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.core.livedata.toObservable
import app.settings.SettingsRepository
import authentication.AuthenticationRepository
import rx.ext.subscribeObservable

class AuthViewModel(
    private val authRepository: AuthenticationRepository,
    private val settingsRepository: SettingsRepository
) : BaseAppViewModel() {
    private val tag = AuthViewModel::class.simpleName

    /**
     * Each mutable holder stays private and is exposed only as read-only LiveData.
     */
    private val authStateData: j0_2<AuthState> =
        j0_2()
    val authState: LiveData<AuthState> =
        authStateData.asLiveData()

    private val loggedInData: j0_2<Boolean> = j0_2()
    val loggedIn: LiveData<Boolean> = loggedInData.asLiveData()

    private val messageData: j0_2<String> = j0_2()
    val message: LiveData<String> = messageData.asLiveData()

    /**
     * Failures are only logged, and authState keeps whatever value it had.
     */
    fun checkAuth() {
        authRepository.fetchAuthStatus()
            .subscribeObservable({
                authStateData.p(AuthState.Success)
            }, {
                Log.e(tag, it.message.toString())
            })
    }

    fun loadPrivacyUrl() {
        val settingsObservable = settingsRepository.settingsInfo
            .toObservable()
        // The mapper also receives settingsObservable, and each mapped URL is set on message.
        settingsObservable
            .K(PrivacyUrlMapper<Any, String>(settingsObservable))
            .subscribeObservable({ url ->
                messageData.m(url)
            }, {
                Log.e(tag, it.message.toString())
            })
    }

    /**
     * loggedIn becomes true once fetchLoggedIn succeeds; the response value is ignored.
     */
    fun logout() {
        authRepository.fetchLoggedIn()
            .subscribeObservable({ resp ->
                loggedInData.p(true)
            }, {
                Log.e(tag, it.message.toString())
            })
    }

    companion object
}
