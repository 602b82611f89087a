/*
 * Maps lowercase trigger strings such as "banner" to enum constants and returns UNKNOWN__ for
 * anything else.
 */
package app.model2

import com.apollographql.apollo3.api.EnumType

enum class TriggerType(val rawValue: String) {
  overlay_modal("overlay_modal"), banner("banner"), UNKNOWN__("UNKNOWN__");

  companion object {
    private val type = EnumType("TriggerTypeEnum", listOf("overlay_modal", "banner"))
    
    fun fromRawValue(rawValue: String): TriggerType {
      val values = TriggerType.values()
      // Comparison is case-sensitive, so "BANNER" returns UNKNOWN__.
      return values.firstOrNull({ it.rawValue == rawValue }) ?: TriggerType.UNKNOWN__
    }
  }
}
