/*
 * Contract for showing a review dialog and observing its stage over time.
 */
package app.review.prompt

import android.app.Activity
import io.reactivex.rxjava3.core.Observable

interface ReviewDialogController {

    val state: Observable<ReviewStage>

    fun dismiss()

    fun requestReview(activity: Activity?)
}
