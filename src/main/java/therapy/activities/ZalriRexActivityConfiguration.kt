package therapy.activities

import app.activity2.ActivityType
import org.json.JSONObject

data class ZalriRexActivityConfiguration(
  val title: String,
) {
  companion object {
    /**
     * A missing title falls back to the ZalriRex default, including for AlternativeThought
     * input.
     */
    fun parse(json: JSONObject): ZalriRexActivityConfiguration = ZalriRexActivityConfiguration(
      title = json.optString("title", null) ?: ActivityType.ZalriRex.getDefaultTitle(),
    )
  }
}
