/*
 * Drives the Play in-app review API and publishes progress as ReviewStage on a BehaviorSubject
 * that starts at None and replays the latest stage to new subscribers. requestReview sets
 * ReviewRequested, then asks for ReviewInfo. On success the state becomes DialogRequested and the
 * flow is launched on the given activity, ending in ReviewCompleted. A failed request or a null
 * activity ends in ReviewError. dismiss resets the state to None.
 */
package app.review.prompt

import android.app.Activity
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.event.Event
import app.event.EventParam
import app.feature.CrashReporter
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.google.android.play.core.review.ReviewInfo
import io.reactivex.rxjava3.core.Observable
import com.google.android.play.core.review.ReviewManager
import com.google.android.gms.tasks.Task

internal class PlayStoreReviewManager(
    private val crashReporter: CrashReporter,
    private val reviewManager: ReviewManager,
    private val eventRouter: AnalyticsTracker
) : ReviewDialogController {

    private val stateSubject: BehaviorSubject<ReviewStage> = BehaviorSubject.createDefault(ReviewStage.None)
    override val state: Observable<ReviewStage> = stateSubject

    override fun dismiss() {
        stateSubject.onNext(ReviewStage.None)
    }

    /**
     * The activity is not used until ReviewInfo arrives, so a null activity only shows up later as
     * ReviewError.
     */
    override fun requestReview(activity: Activity?) {
        stateSubject.onNext(ReviewStage.ReviewRequested)
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            onReviewRequestResult(activity, task)
        }
    }

    private fun onReviewRequestResult(activity: Activity?, task: Task<ReviewInfo>) {
        // A dismiss while the request is pending drops its result, leaving the state at None.
        if (stateSubject.value == ReviewStage.None) return

        if (task.isSuccessful) {
            val reviewInfo = task.result
            stateSubject.onNext(ReviewStage.DialogRequested)
            activity?.let {
                eventRouter.trackEvent(Event.NoParamEvent())
                reviewManager.launchReviewFlow(it, reviewInfo).addOnCompleteListener { result ->
                    onReviewFlowFinished(result)
                }
            } ?: run {
                eventRouter.trackEvent(Event.TriggerEvent(listOf(EventParam.ErrorMessageParam("Activity Context is null"))))
                stateSubject.onNext(ReviewStage.ReviewError)
            }
        } else {
            // A failed request tracks this event and, when an exception exists, a second error
            // event.
            eventRouter.trackEvent(Event.TriggerEvent(listOf(EventParam.ErrorMessageParam("Play Store task request !successful | ${task.exception?.message}"))))
            stateSubject.onNext(ReviewStage.ReviewError)
            task.exception?.let { exception ->
                eventRouter.trackEvent(AnalyticsEvent.ErrorMessageEvent("Error occurred when requesting play store review dialog->${exception.message}"))
            }
        }
    }

    private fun onReviewFlowFinished(task: Task<Void>) {
        // Same None guard as the request callback. Otherwise ReviewCompleted is set on any
        // completion of the launch task.
        if (stateSubject.value == ReviewStage.None) return
        stateSubject.onNext(ReviewStage.ReviewCompleted)
    }
}
