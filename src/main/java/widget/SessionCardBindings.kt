/*
 * Provides binding functions that style a session card's parts from a SessionSummaryModel:
 * background colors, image, title, status text, description and progress bar. Each function
 * returns without changes when the session is null, and the image function also does so when the
 * therapy is null. A view therefore keeps its previous state until data arrives. Colors come from
 * theme attributes and strings resolve against the view's context.
 */
package widget

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.color.MaterialColors
import app.progress3.SessionStatus
import app.progress3.SessionSummaryModel
import app.session.sessionDrawable
import app.alnoro.state.rawString
import app.alnoro.state.stringResource
import app.util.toVisibility
import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy
import kotlin.math.roundToInt

fun bindLayoutBackground(layout: ConstraintLayout, session: SessionSummaryModel?) {
    if (session == null) return

    // Locked sessions use the primary surface color; white is the fallback if the theme attribute
    // is missing.
    layout.setBackgroundColor(
        if (session.isLocked) MaterialColors.getColor(layout.context, R.attr.colorPrimarySurface, Color.WHITE)
        else MaterialColors.getColor(layout.context, R.attr.colorSurface, Color.WHITE)
    )
}

fun bindCardBackground(cardView: CardView, session: SessionSummaryModel?) {
    if (session == null) return

    val primaryColor = if (session.status.isPending) R.attr.colorPrimaryVariant else R.attr.colorPrimary
    // Pending sessions use the primary variant color. This getColor overload throws instead of
    // falling back if the attribute cannot be resolved.
    cardView.setCardBackgroundColor(MaterialColors.getColor(cardView.context, primaryColor, "unable to find color for session card"))
}

fun bindSessionImage(imageView: AppCompatImageView, session: SessionSummaryModel?, therapy: AssignedTherapy?) {
    if (session == null) return
    if (therapy == null) return

    // An index with no drawable for this therapy throws rather than leaving the image blank.
    val drawableResId = session.index.sessionDrawable(therapy)
        ?: throw IndexOutOfBoundsException("Only 10 sessions are supported for IBS and 4 for VulvarPain")
    val sessionDrawable = ContextCompat.getDrawable(imageView.context, drawableResId)

    // upcoming sessions are shown greyed out and half transparent
    if (session.status.isPending) {
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0f)
        // mutate gives this drawable its own state, so the grayscale filter and the alpha do not
        // change other drawables loaded from the same resource.
        sessionDrawable?.mutate()?.colorFilter = ColorMatrixColorFilter(colorMatrix)
        sessionDrawable?.alpha = 128
    }

    imageView.setImageDrawable(sessionDrawable)
}

fun bindSessionTitle(textView: AppCompatTextView, session: SessionSummaryModel?) {
    if (session == null) return

    // The index is zero-based, so index 0 is shown as session 1.
    textView.text = textView.context.getString(R.string.session_title_with_index, session.index + 1)
}

fun bindStatusText(textView: AppCompatTextView, session: SessionSummaryModel?) {
    if (session == null) return
    // Visibility follows isAccessible, and the status text below is set even when the view is
    // hidden.
    textView.visibility = session.isAccessible.toVisibility()

    textView.text = when (session.status) {
        SessionStatus.Completed -> R.string.session_status_completed
        SessionStatus.Active -> R.string.session_status_in_progress
        SessionStatus.Pending -> R.string.session_status_upcoming
    }.stringResource().resolve(textView.context)
}

fun bindDescription(textView: AppCompatTextView, session: SessionSummaryModel?) {
    if (session == null) return

    textView.text = session.title.rawString().resolve(textView.context)
}

fun bindProgress(progressBar: ProgressBar, session: SessionSummaryModel?) {
    if (session == null) return
    progressBar.visibility = session.status.isActive.toVisibility()

    // The bar is visible only for active sessions, and progress is scaled by 100 and rounded; for
    // example 0.456 becomes 46.
    progressBar.progress = ((session.progress * 100)).roundToInt()
}
