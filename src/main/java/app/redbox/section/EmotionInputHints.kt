package app.redbox.section

import app.hints.InputHintType
import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy

/**
 * Returns the string resource of the input hint for the given emotion record field: the IBS
 * therapies get their own wording, as therapy.getInputHintRes gives the thought record hints.
 */
fun AssignedTherapy.getInputHintRes(field: InputHintType): Int {
    val ibs = this is AssignedTherapy.IbsTherapy || this is AssignedTherapy.IbsEmTherapy
    return when (field) {
        InputHintType.CausesInputHint ->
            if (ibs) R.string.causesInputHintIbs else R.string.causesInputHint
        InputHintType.PositiveResponseInputHint ->
            if (ibs) R.string.positiveResponseInputHintIbs else R.string.positiveResponseInputHint
    }
}
