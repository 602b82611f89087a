package app.review.prompt

import android.app.Activity
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.event.Event
import app.event.EventParam
import app.feature.CrashReporter
import bu.a_2
import com.google.android.play.core.review.ReviewInfo
import et.k_2
import qb.b_2
import tb.e_2

internal class PlayStoreReviewManager(
    private val crashReporter: CrashReporter,
    private val reviewManager: b_2,
    private val eventRouter: AnalyticsTracker
) : ReviewDialogController {

    private val stateSubject: a_2<ReviewStage> = a_2.E0(ReviewStage.None)
    override val state: k_2<ReviewStage> = stateSubject

    override fun dismiss() {
        stateSubject.f(ReviewStage.None)
    }

    override fun requestReview(activity: Activity?) {
        stateSubject.f(ReviewStage.ReviewRequested)
        reviewManager.b().a { task ->
            onReviewRequestResult(activity, task)
        }
    }

    private fun onReviewRequestResult(activity: Activity?, task: e_2<ReviewInfo>) {
        // Stops when the stage is None, which dismiss() sets, so a prompt dismissed while the
        // request was pending never opens the dialog.
        if (stateSubject.F0() == ReviewStage.None) return

        if (task.g()) {
            val reviewInfo = task.e()
            stateSubject.f(ReviewStage.DialogRequested)
            // Without an activity the flow cannot be launched, so the failure is tracked and the
            // stage becomes ReviewError.
            activity?.let {
                eventRouter.trackEvent(Event.NoParamEvent())
                reviewManager.a(it, reviewInfo).a { result ->
                    onReviewFlowFinished(result)
                }
            } ?: run {
                eventRouter.trackEvent(Event.TriggerEvent(listOf(EventParam.ErrorMessageParam("Activity Context is null"))))
                stateSubject.f(ReviewStage.ReviewError)
            }
        } else {
            eventRouter.trackEvent(Event.TriggerEvent(listOf(EventParam.ErrorMessageParam("Play Store task request !successful | ${task.d()?.message}"))))
            stateSubject.f(ReviewStage.ReviewError)
            task.d()?.let { exception ->
                eventRouter.trackEvent(AnalyticsEvent.ErrorMessageEvent("Error occurred when requesting play store review dialog->${exception.message}"))
            }
        }
    }

    private fun onReviewFlowFinished(task: e_2<Void>) {
        // Same None check as the request step, so a flow finishing after dismiss() leaves the
        // stage at None.
        if (stateSubject.F0() == ReviewStage.None) return
        stateSubject.f(ReviewStage.ReviewCompleted)
    }
}
