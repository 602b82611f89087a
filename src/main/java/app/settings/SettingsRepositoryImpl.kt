/*
 * Supplies settings state and keeps the latest result in a shared MutableStateFlow that acts as a
 * cache. When the cache holds Loading, getSettingsInfo fetches the assigned therapy and requests
 * settings by its name and version. It turns thrown errors and error states into Failure and
 * writes each emitted state back into the cache. Otherwise it emits the cached value once.
 * Login-required and logout events put the cache back to Loading, so the next call fetches again.
 * isLoggedIn reports the private enabled flag.
 */
package app.settings

import login.LoginEventDelegate
import android.app.Application
import com.evratia.android.core.model.AssignedTherapy
import app.core.result.StateModel
import app.core.result.toStateModel
import app.mimevik.MimeVik
import authentication.AuthenticationRepository
import authentication.RegistrationRepository
import service.SettingsService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class SettingsRepositoryImpl(
    private val application: Application,
    private val settingsService: SettingsService,
    private var settingsCache:MutableStateFlow<StateModel<MimeVik>>,
    private val userRepository: RegistrationRepository,
    private val authRepository: AuthenticationRepository,
    loginEventDelegate: LoginEventDelegate

): SettingsRepository {

    init {
        observeLoginEvents(loginEventDelegate.loginEvents())
        setEnabled(true)

    }

    override fun onLoginRequired() {
        settingsCache.value = StateModel.Loading()
    }

    override fun getSettingsInfo(): Flow<StateModel<MimeVik>> {
        // Only Loading starts a fetch, so a cached Failure is replayed as it is until a
        // login-required or logout event resets the cache.
        return if(settingsCache.value is StateModel.Loading) {
            authRepository.fetchAssignedTherapy()
                .flatMapLatest { models: StateModel<AssignedTherapy> ->
                    when (models) {
                        is StateModel.Loaded -> {
                            settingsService.getSettingsInfo( models.data.name, models.data.version).map {
                                it.toStateModel()
                            }
                        }
                        is StateModel.Loading -> flowOf(StateModel.Loading())
                        is StateModel.Failure -> flowOf(StateModel.Failure(models.errors))
                        is StateModel.InvalidState -> flowOf(StateModel.Failure(models.errors.map { it.message }))
                    }
                }
                .catch { emit(StateModel.Failure(listOf(it.message ?: "Unknown error occurred"))) }
                .onEach {
                    // onEach comes after catch, so the Failure built from a thrown error is cached
                    // too, and later calls will not refetch.
                    settingsCache.value =  it
                }

        }else {
            flowOf(settingsCache.value)
        }

    }

    private var enabled: Boolean = false
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun isLoggedIn(): Boolean {
        return enabled
    }

    fun getSettingsCache(): MutableStateFlow<StateModel<MimeVik>> {
        return settingsCache
    }

    override fun onLogout() {
        settingsCache.value = StateModel.Loading()
    }

    fun getSettingsService(): SettingsService{
        return settingsService
    }
}
