/*
 * Keeps the login state and the current therapy in two BehaviorSubjects, seeds them from stored
 * preferences, and attaches analytics and WorkManager side effects to them. It also forwards
 * access-code checks and exposes privacy and terms URL streams from injected services. The seed
 * values are emitted before refreshSubscriptions runs, and the handlers still receive them because
 * a BehaviorSubject replays its latest item to each new subscriber.
 */
package app.userrepo

import android.app.Application
import android.util.Log
import androidx.work.WorkManager
import app.analytics.AnalyticsTracker
import app.analytics6.clearAnalyticsKey
import app.analytics6.clearTherapyKeys
import app.analytics6.setAnalyticsId
import app.analytics6.setTherapyProduct
import app.core.result.StateModel
import app.core.result.toStateModel
import app.therapy3.TherapyPreferences
import apiservice.flow.ApolloApi
import authentication.RegistrationRepository
import app.session2.UserSessionState as UserState
import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.core.model.LoggedInUserInfo
import service.DeviceService as DeviceIdentificationService
import service.PrescriptionService as SteadyMdEntryService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Manages the modification and retrieval of the UserState
 */
class UserRepository(
    private val upsertDeviceIdentificationService: DeviceIdentificationService,
    private val upsertSteadyMdEntryService: SteadyMdEntryService,
    private val userState: TherapyPreferences,
    private val context: Application,
    private val eventRouter: AnalyticsTracker,
    private val apiService: ApolloApi
) : RegistrationRepository {

    /**
     * These handles let refreshSubscriptions dispose of the old subscriptions before it subscribes
     * again.
     */
    private var therapyDisposable: Disposable? = null
    private var userStateDisposable: Disposable? = null

    private var userStateSubject: BehaviorSubject<UserState> = BehaviorSubject.create()
    private var therapySubject: BehaviorSubject<AssignedTherapy> = BehaviorSubject.create()

    init {
        // A null result means no stored user, so LoggedOut is emitted. Otherwise only the first
        // assigned therapy is published, and an empty or null list publishes none.
        LoggedInUserInfo.fromUserState(userState)?.let {
            userStateSubject.onNext(UserState.LoggedIn(it))
            it.assignedTherapyList?.let { therapies ->
                if (therapies.isNotEmpty()) {
                    therapySubject.onNext(therapies[0])
                }
            }
        } ?: run {
            userStateSubject.onNext(UserState.LoggedOut)
        }
        refreshSubscriptions()
    }

    override fun verifyCode(code: String): Flow<StateModel<Boolean>> {
        return apiService.validateAccessCode(code).map { it.toStateModel() }
    }

    /**
     * A new stream is built on each read. Any error becomes a single empty-string emission instead
     * of an error that ends the stream for subscribers.
     */
    override val privacyUrl: Observable<String>
        get() = upsertSteadyMdEntryService.upsertSteadyMdEntry()
            .onErrorResumeNext(Function {
                return@Function onErrorReturnEmpty(it)
            })

    /**
     * A new stream is built on each read, using the stored time zone or an empty string when none
     * is stored.
     */
    override val termsUrl: Observable<String>
        get() = upsertDeviceIdentificationService
            .upsertDeviceIdentification(userState.timeZone ?: "")


    private fun onErrorReturnEmpty(e: Throwable): ObservableSource<out String> {
        return Observable.just("")
    }

    private fun notifyTherapyAssigned(therapy: AssignedTherapy) {
        eventRouter.setTherapyProduct(therapy.name, therapy.version)
    }

    private fun onTherapyStreamCompleted() {
        eventRouter.clearTherapyKeys()
    }

    /**
     * LoggedOut cancels all of the app's WorkManager work, the daily reminder included, and clears
     * the analytics key. A LoggedIn user without an analyticsId leaves analytics unchanged.
     */
    private fun handleUserState(userState: UserState) {
        when (userState) {
            is UserState.LoggedIn -> {
                userState.userInfo.analyticsId?.let {
                    eventRouter.setAnalyticsId(it)
                }
            }
            is UserState.LoggedOut -> {
                Log.v("UserRepository", "cancel all work on logout")
                WorkManager.getInstance(context).cancelAllWork()
                eventRouter.clearAnalyticsKey()
            }
        }
    }

    fun refreshSubscriptions() {
        // Disposing first stops the handlers from running twice per emission when this method is
        // called more than once.
        therapyDisposable?.dispose()
        userStateDisposable?.dispose()

        therapyDisposable = therapySubject
            .doOnNext {
                notifyTherapyAssigned(it)
            }
            .doOnComplete {
                onTherapyStreamCompleted()
            }
            .subscribe()

        userStateDisposable =
            userStateSubject.doOnNext(::handleUserState).subscribe()
    }


}
