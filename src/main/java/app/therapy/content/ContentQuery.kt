/*
 * Maps each content query to the exact string used to request it, with a lookup from that string
 * back to the constant.
 */
package app.therapy.content

/**
 * Query identifiers for content retrieval
 */
enum class ContentQuery(val rawValue: String) {
    GetDate("getDate"),
    GetLabel("getLabel"),
    GetLabels("getLabels"),
    GetLabelsByCategory("getLabelsByCategory"),
    GetAssessmentMessage("getAssessmentMessage"),
    GetPersonalModel("getPersonalModel"),
    GetScoreIndicator("getScoreIndicator"),
    GetAlnoRoEntries("getAlnoRoEntries"),
    GetUserDisplayName("getUserDisplayName"),
    GetResource("getResource"),
    GetFirstAvailableValue("getFirstAvailableValue"),
    GetSeparator("getSeparator"),
    GetAssessmentSummaryInfo("getAssessmentSummaryInfo"),
    GetFilteredLabels("getFilteredLabels"),
    GetContentActionButton("getContentActionButton");

    companion object {
        /**
         * Matching is exact and case-sensitive across every constant, and a null or unknown string
         * yields null: "getLabel" gives GetLabel, but "GetLabel" gives null.
         */
        fun fromRawValue(rawValue: String?): ContentQuery? {
            return values().find { it.rawValue == rawValue }
        }
    }
}
