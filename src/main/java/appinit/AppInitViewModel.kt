/*
 * Drives app startup by first checking whether the app version is supported, then fetching startup
 * data and turning it into an AppInitState published through state. Both subscriptions read one
 * cached version stream, so the version check is requested once. A false result gives
 * UpdateRequired, and a version error gives Error with its message. A true result leads to the
 * fetch, which ends in Navigate or Error; fetch failures and an ended therapy also clear
 * userState. State stays Loading until startAppInit is called, and both subscriptions are bound to
 * the view model's lifecycle through selection.
 */
package appinit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.calendar.AppStartupModel
import app.config.AppConfig
import app.config.Environment
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.core.livedata.toObservable
import app.core.result.SessionType
import app.core.result.StateModel
import app.alnoro.LessonContentView
import app.therapy3.TherapyPreferences
import app.userrepo.AppInitRepository
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.flow.MutableStateFlow
import rx.ext.addToLifecycle
import rx.ext.subscribeMaybe
import javax.inject.Inject

class AppInitViewModel @Inject constructor(
    private val appInitRepository: AppInitRepository,
    private val therapyStateManager: LessonContentView,
    private val userState: TherapyPreferences,
    appConfig: AppConfig
) : BaseAppViewModel() {

    init {
        this.appConfig = appConfig
    }

    private val errorMessage = MutableLiveData<String>()
    private val errorMessageLiveData: LiveData<String> = errorMessage.asLiveData()

    /**
     * Starts as Loading so observers see the loading state until an outcome arrives; state wraps
     * this flow in a new LiveData on each read.
     */
    private val appState = MutableStateFlow<AppInitState>(AppInitState.Loading())
    val state: LiveData<AppInitState>
        get() = appState.asLiveData()

    /**
     * Shared by the fetch-failure paths: sets a fixed message, clears userState and switches to
     * Error.
     */
    private fun failWithError() {
        errorMessage.setValue("Unable to get user information")
        userState.clear()
        appState.value = AppInitState.Error()
    }

    fun startAppInit() {

        // cache() lets both subscriptions below share one result instead of each triggering its
        // own check with this version string.
        val isVersionValidStream =
            appInitRepository.isAppVersionSupported("3.9.0").cache()
        // Reacts only to an unsupported version or an error; a true result completes this chain
        // without changing state.
        isVersionValidStream
            .filter { it == false }
            .subscribeMaybe(
                {
                    appState.value = AppInitState.UpdateRequired()
                },
                {
                    errorMessage.setValue(it.message ?: "Unable to check required minimum version")
                    appState.value = AppInitState.Error()

                })
            .addToLifecycle(selection)

        // Errors are completed away here because the first subscription already reports them; only
        // a true result continues, so an unsupported version never triggers the data fetch.
        val checkAppStartupStream = isVersionValidStream
            .onErrorComplete()
            .filter { it == true }
            .flatMap {
                // Adapts the fetch result, via an Observable, into the Maybe that flatMap needs.
                Maybe.fromObservable(
                    appInitRepository.fetchData()
                        .toObservable()
                )
            }

        // Failure ends in Error, and StateModel cases other than Failure and Loaded set no new
        // state.
        checkAppStartupStream.subscribeMaybe(
            { result ->

                when (result) {
                    is StateModel.Failure -> {
                        failWithError()
                    }

                    is StateModel.Loaded<AppStartupModel> -> {

                        // Loaded with null data, a null therapy state or a null user sets no new
                        // state, so the screen remains on Loading.
                        val startupData = result.data
                        if (startupData != null) {
                            val therapyState = startupData.therapyState
                            val currentUser = startupData.currentUser


                            if (therapyState != null && currentUser != null) {
                                // A user whose therapy is over gets preferences cleared and Error
                                // instead of navigation.
                                if (!therapyState.therapyContext.isOverForUser) {

                                    // Uses the first assigned therapy's structure, falling back to
                                    // SessionType.Session when the list is null or empty or the
                                    // value is null.
                                    val therapyStructureType =
                                        currentUser?.assignedTherapyList?.firstOrNull()?.therapyStructure ?: SessionType.Session
                                    // In the MOCK environment onboarding always counts as seen;
                                    // otherwise it follows userState.isReminderEnabled.
                                    if (appConfig.environment == Environment.MOCK) {
                                        appState.value =
                                            AppInitState.Navigate(
                                                hasSeenOnboarding = true,
                                                therapyStructure = therapyStructureType
                                            )
                                    } else {
                                        appState.value =
                                            AppInitState.Navigate(
                                                hasSeenOnboarding = userState.isReminderEnabled,
                                                therapyStructure = therapyStructureType
                                            )
                                    }

                                } else {
                                    userState.clear()
                                    appState.value = AppInitState.Error()
                                }
                            }
                        }

                    }

                    else -> {}
                }
            },
            {
                // Version errors never reach here because onErrorComplete turned them into
                // completion, so this handles errors from the data fetch.
                failWithError()
            })
            .addToLifecycle(selection)
    }

}
