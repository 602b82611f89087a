/*
 * Reads an AlnoRo activity's settings from JSON: title falls back to the AlnoRo default title when
 * absent, while the variant name comes from the "name" key and may be null.
 */
package therapy.activities

import app.activity2.ActivityType
import org.json.JSONObject

data class AlnoRoActivityConfiguration(
  val title: String,
  private val entryContentName: String?,
  private val variantName: String?,
) {
  companion object {
    fun parse(json: JSONObject): AlnoRoActivityConfiguration = AlnoRoActivityConfiguration(
      title = json.optString("title", null) ?: ActivityType.AlnoRo.getDefaultTitle(),
      entryContentName = json.optString("entryContentName", null),
      variantName = json.optString("name", null),
    )
  }
}
