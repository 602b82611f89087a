/*
 * Tells phase-based from session-based entries, parsed from a raw string with a fallback based on
 * therapy type.
 */
package app.core.result

import com.evratia.android.core.model.AssignedTherapy

enum class SessionType(val rawValue: String) {
    Phase("phase"),
    Session("session");

    /**
     * Phase always yields false; Session passes isSummaryValid through unchanged.
     */
    fun applyPhaseRule(isSummaryValid: Boolean): Boolean {
        return when (this) {
            Phase -> false
            Session -> isSummaryValid
        }
    }

    companion object {
        fun fromRawValue(
            input: String?,
            therapyName: AssignedTherapy.TherapyType = AssignedTherapy.TherapyType.Unknown,
        ): SessionType {
            // A null or unmatched input falls back by therapy: IbsEm gives Phase, and anything
            // else, including the default Unknown, gives Session.
            return values().firstOrNull { type -> type.rawValue == input } ?: when (therapyName) {
                AssignedTherapy.TherapyType.IbsEm -> Phase
                else -> Session
            }
        }
    }
}
