package app.review.prompt

import android.app.Activity
import et.k_2

internal interface ReviewDialogController {

    val state: k_2<ReviewStage>

    fun dismiss()

    /**
     * A null activity ends in ReviewError instead of showing the dialog.
     */
    fun requestReview(activity: Activity?)
}
