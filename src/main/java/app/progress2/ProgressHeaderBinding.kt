/*
 * Adapts nullable data into ProgressHeaderView updates. Null days-left or a missing date or label
 * leaves the view untouched, while a null dispensed flag hides the views.
 */
package app.progress2

import com.evratia.android.common.ui.view.progress.ProgressHeaderView
import java.util.Date

fun setDaysLeft(progressHeaderView: ProgressHeaderView, daysLeft: Int?) {
    if (daysLeft != null) progressHeaderView.setDaysLeft(daysLeft)
}

fun setPrescriptionDispensed(progressHeaderView: ProgressHeaderView, isPrescriptionDispensed: Boolean?) {
    // Null is treated as not dispensed, so the views are hidden.
    progressHeaderView.setViewsVisible(isPrescriptionDispensed ?: false)
}

fun setDateAndLabel(progressHeaderView: ProgressHeaderView, date: Date?, label: String?) {
    // Both date and label must be present, otherwise expiration is not shown or changed.
    date ?: return
    label ?: return
    progressHeaderView.showExpiration(date, label)
}
