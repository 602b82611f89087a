/*
 * Lifecycle contract for hosting the review prompt in an activity.
 */
package app.review.prompt

import android.app.Activity

interface ReviewHost {
    fun attach(activity: Activity)
    fun requestReview(event: ReviewEvent)
    fun detach(activity: Activity)
    fun setEnabled(enabled: Boolean)
}
