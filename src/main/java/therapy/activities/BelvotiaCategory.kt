/*
 * Parses a category that has both a name and a title; parse returns null before building anything
 * when either "name" or "title" is absent.
 */
package therapy.activities

import org.json.JSONObject

data class BelvotiaCategory(
  val name: String,
  val title: String,
) {
  companion object {
    fun parse(json: JSONObject): BelvotiaCategory? {
      return BelvotiaCategory(
        name = json.optString("name", null) ?: return null,
        title = json.optString("title", null) ?: return null,
      )
    }
  }
}
