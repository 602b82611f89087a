/*
 * Models the four content progress states plus UNKNOWN__, which fromRawValue returns for any
 * string that matches no constant's rawValue.
 */
package app.model2

import com.apollographql.apollo3.api.EnumType

enum class ContentStateStatus(val rawValue: String) {
  NEW("NEW"), STARTED("STARTED"), DONE("DONE"), SKIPPED("SKIPPED"), UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of the declared schema values, which list only the four real states.
     */
    private val type = EnumType("ContentStateStatusEnum", listOf("NEW", "STARTED", "DONE", "SKIPPED"))
    
    fun fromRawValue(rawValue: String): ContentStateStatus {
      val values = ContentStateStatus.values()
      return values.firstOrNull({ it.rawValue == rawValue }) ?: ContentStateStatus.UNKNOWN__
    }
  }
}
