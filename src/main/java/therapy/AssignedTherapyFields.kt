/*
 * Picks the string resource for a therapy-specific input hint or for its label. Both extensions
 * switch first on the field and then on the AssignedTherapy subtype. IbsTherapy and IbsEmTherapy
 * get the Ibs-suffixed variant, and every other listed subtype gets the plain one. The nested
 * whens are expressions with no else branch, so adding a subtype or a hint key stops compilation
 * until every branch lists it.
 */
package therapy

import com.evratia.android.core.model.AssignedTherapy
import inputhints.HintKey
import app.hints.InputHint
import com.evratia.android.app.R.string as StringResources

/**
 * Returns the string resource of the input hint for the given field
 */
fun AssignedTherapy.getInputHintRes(field: InputHint): Int {
    // Returns a resource id from the nested when; for example, DoingInputHint on an IbsEmTherapy
    // yields doingInputHintIbs, while on a TinnitusTherapy it yields doingInputHint.
    return when (field) {
        InputHint.AltThoughtInputHint -> {
            // MockTherapy and UnknownTherapy fall back to the plain hint, like the other non-Ibs
            // subtypes.
            when (this) {
                is AssignedTherapy.IbsTherapy,
                is AssignedTherapy.IbsEmTherapy -> StringResources.altThoughtInputHintIbs
                is AssignedTherapy.TinnitusTherapy,
                is AssignedTherapy.PruritisTherapy,
                is AssignedTherapy.MockTherapy,
                is AssignedTherapy.UnknownTherapy,
                is AssignedTherapy.VulvarPainTherapy -> StringResources.altThoughtInputHint
            }
        }
        InputHint.DoingInputHint -> {
            // Same split as the alternative thought branch: only the two Ibs subtypes differ.
            when (this) {
                is AssignedTherapy.IbsTherapy,
                is AssignedTherapy.IbsEmTherapy -> StringResources.doingInputHintIbs
                is AssignedTherapy.TinnitusTherapy,
                is AssignedTherapy.PruritisTherapy,
                is AssignedTherapy.MockTherapy,
                is AssignedTherapy.UnknownTherapy,
                is AssignedTherapy.VulvarPainTherapy -> StringResources.doingInputHint
            }
        }
        InputHint.FeelingInputHint -> {
            // FeelingInputHint follows the same two-way split, with only the resource pair
            // changed.
            when (this) {
                is AssignedTherapy.IbsTherapy,
                is AssignedTherapy.IbsEmTherapy -> StringResources.feelingInputHintIbs
                is AssignedTherapy.TinnitusTherapy,
                is AssignedTherapy.PruritisTherapy,
                is AssignedTherapy.MockTherapy,
                is AssignedTherapy.UnknownTherapy,
                is AssignedTherapy.VulvarPainTherapy -> StringResources.feelingInputHint
            }
        }
        InputHint.ThinkingInputHint -> {
            // ThinkingInputHint pairs thinkingInputHintIbs with thinkingInputHint in the same way.
            when (this) {
                is AssignedTherapy.IbsTherapy,
                is AssignedTherapy.IbsEmTherapy -> StringResources.thinkingInputHintIbs
                is AssignedTherapy.TinnitusTherapy,
                is AssignedTherapy.PruritisTherapy,
                is AssignedTherapy.MockTherapy,
                is AssignedTherapy.UnknownTherapy,
                is AssignedTherapy.VulvarPainTherapy -> StringResources.thinkingInputHint
            }
        }
    }
}

/**
 * Returns the string resource of the input hint label for the given field
 */
fun AssignedTherapy.getInputHintLabelRes(field: HintKey): Int {
    // The exhaustive when covers only ThinkingInputHint, DoingInputHint and FeelingInputHint, so
    // there is no alternative thought label here.
    return when (field) {
        HintKey.ThinkingInputHint -> {
            // Label resources use the LabelIbs suffix for the two Ibs subtypes and the plain Label
            // suffix otherwise.
            when (this) {
                is AssignedTherapy.IbsTherapy,
                is AssignedTherapy.IbsEmTherapy -> StringResources.thinkingInputHintLabelIbs
                is AssignedTherapy.TinnitusTherapy,
                is AssignedTherapy.PruritisTherapy,
                is AssignedTherapy.MockTherapy,
                is AssignedTherapy.UnknownTherapy,
                is AssignedTherapy.VulvarPainTherapy -> StringResources.thinkingInputHintLabel
            }
        }
        // For example, an IbsTherapy with DoingInputHint returns doingInputHintLabelIbs.
        HintKey.DoingInputHint -> {
            when (this) {
                is AssignedTherapy.IbsTherapy,
                is AssignedTherapy.IbsEmTherapy -> StringResources.doingInputHintLabelIbs
                is AssignedTherapy.TinnitusTherapy,
                is AssignedTherapy.PruritisTherapy,
                is AssignedTherapy.MockTherapy,
                is AssignedTherapy.UnknownTherapy,
                is AssignedTherapy.VulvarPainTherapy -> StringResources.doingInputHintLabel
            }
        }
        // Any subtype outside the Ibs pair gets feelingInputHintLabel.
        HintKey.FeelingInputHint -> {
            when (this) {
                is AssignedTherapy.IbsTherapy,
                is AssignedTherapy.IbsEmTherapy -> StringResources.feelingInputHintLabelIbs
                is AssignedTherapy.TinnitusTherapy,
                is AssignedTherapy.PruritisTherapy,
                is AssignedTherapy.MockTherapy,
                is AssignedTherapy.UnknownTherapy,
                is AssignedTherapy.VulvarPainTherapy -> StringResources.feelingInputHintLabel
            }
        }
    }
}
