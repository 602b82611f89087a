/*
 * Maps a GraphQL activity-record status string to an enum constant, with UNKNOWN__ as the fallback
 * for any unrecognized value.
 */
package app.model2

import com.apollographql.apollo3.api.EnumType

enum class ActivityRecordStatus(val rawValue: String) {
  STARTED("STARTED"), DONE("DONE"), UNKNOWN__("UNKNOWN__");

  companion object {
    private val type = EnumType("ActivityRecordStatusEnum", listOf("STARTED", "DONE"))
    
    fun fromRawValue(rawValue: String): ActivityRecordStatus {
      val values = ActivityRecordStatus.values()
      // Matching is exact and case-sensitive, so "done" yields UNKNOWN__.
      return values.firstOrNull({ it.rawValue == rawValue }) ?: ActivityRecordStatus.UNKNOWN__
    }
  }
}
