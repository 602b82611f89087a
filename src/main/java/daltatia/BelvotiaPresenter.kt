/*
 * Builds an activity info model for the type given by activityTypeProvider and pushes it to
 * updater. loadBelvotia resets state first, then subscribes to fetchActivities. fetchActivities
 * fetches the model, resolves both goal lists against the Context, and sends the copy through
 * updateActivity. On success it clears the error flag, calls updater with the silent flag
 * unchanged, then runs onSuccess. Implementers supply state handling, fetching, updating and goal
 * resolution.
 */
package daltatia

import android.content.Context
import app.errors.ApiFailureException
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityInfoModel
import com.evratia.android.core.model.FormFieldOption
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import belvotia.BelvotiaType
import com.evratia.rx_utilities.viewmodel.LifecycleDisposer as Lifecycle
import org.json.JSONException
import input.BelvotiaInput as ActivityTypeProvider
import rx.ext.addToLifecycle
import rx.ext.subscribeMaybe

interface BelvotiaPresenter {
    val stepCountStream: Observable<Int>
    val updater: (BelvotiaActivityInfoModel, Boolean) -> Unit
    val activityTypeProvider: ActivityTypeProvider


    /**
     * Loads the belvotia and hands it to updater. Errors only flip the error state, and onSuccess
     * runs only after updater has received the model.
     */
    fun loadBelvotia(context: Context, silent: Boolean, onSuccess: (() -> Unit)?, lifecycle: Lifecycle?) {
        // Runs before the fetch starts, so any earlier state is cleared even if the request later
        // fails.
        clearState()
        val belvotiaInfoObservable: Maybe<BelvotiaActivityInfoModel> = fetchActivities(context)
        val subscription = belvotiaInfoObservable.subscribeMaybe(
            { model ->
                setErrorState(false)
                updater(model, silent)
                onSuccess?.invoke()
            },
            {
                // Handle error
                setErrorState(true)
            }
        )
        // Ties the subscription to the lifecycle argument, which may be null.
        subscription.addToLifecycle(lifecycle)
    }
    fun setErrorState(state: Boolean)
    fun clearState()
    fun fetchActivities(context: Context): Maybe<BelvotiaActivityInfoModel> {
        // The flatMap chains the fetch into updateActivity, so the emitted model is whatever
        // updateActivity returns, not the fetched copy.
        return fetchActivity(activityTypeProvider.activityType).flatMap { activityResponse ->
            if (activityResponse != null) {
                // goalsToTrack goes through resolveActivityGoals and allCustomGoals through
                // resolveCustomGoals; other fields are kept by copy.
                val configs = resolveActivityGoals(activityResponse.goalsToTrack, context)
                updateActivity(
                    activityResponse.copy(
                        allCustomGoals = resolveCustomGoals(activityResponse.allCustomGoals, context),
                        goalsToTrack = configs
                    )
                )
            } else {
                // RxJava turns an exception thrown in the flatMap mapper into an error signal, so
                // loadBelvotia sets the error state.
                throw ApiFailureException("Failed to parse belvotia info")
            }
        }
    }
    @Throws(JSONException::class)
    fun updateActivity(belvotiaActivityInfoModel: BelvotiaActivityInfoModel): Maybe<BelvotiaActivityInfoModel>
    fun fetchActivity(belvotiaActivityType: BelvotiaType): Maybe<BelvotiaActivityInfoModel>
    fun resolveCustomGoals(activityCustomGoals: List<FormFieldOption>, context: Context): List<FormFieldOption>
    fun resolveActivityGoals(activityCustomGoals: List<FormFieldOption>, context: Context): List<FormFieldOption>
}
