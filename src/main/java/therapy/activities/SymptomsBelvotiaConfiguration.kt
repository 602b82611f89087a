/*
 * Extends a base Belvotia configuration with category lists keyed by IBS type and delegates the
 * whole BelvotiaConfigurationInterface to that base. parse builds the base first, then resolves
 * each type's category names against the base's categories, so the map only holds categories the
 * base defines.
 */
package therapy.activities

import app.activity2.ActivityType
import app.core.livedata.optStringList
import com.evratia.android.common.data.therapy.models.BelvotiaConfiguration
import com.evratia.android.common.data.therapy.models.BelvotiaConfigurationInterface
import org.json.JSONObject

data class SymptomsBelvotiaConfiguration(
  private val baseConfiguration: BelvotiaConfiguration,
  val categoriesByIBSType: Map<IbsType, List<BelvotiaCategory>>,
) : BelvotiaConfigurationInterface by baseConfiguration {
  companion object {
    private fun initializeCategoriesByIBSType(json: JSONObject, config: BelvotiaConfiguration): Map<IbsType, List<BelvotiaCategory>>? {
      val result = mutableMapOf<IbsType, List<BelvotiaCategory>>()
      for (key in json.keys()) {
        // One unknown key, or a key for which optStringList returns null, fails the whole map and
        // so the whole parse.
        val type = IbsType.fromRawValue(key) ?: return null
        val names = json.optStringList(key) ?: return null
        // Names without a matching category are skipped
        val filtered = names.mapNotNull { config.findCategory(it) }
        // Example: {"C": ["a", "x"]}, where only "a" is a base category, stores Constipation ->
        // [a]; a list with no matches stores an empty list.
        result[type] = filtered
      }

      return result
    }

    fun parse(json: JSONObject): SymptomsBelvotiaConfiguration? {
      val baseConfiguration = BelvotiaConfiguration.fromJson(json, ActivityType.SymptomsBelvotia.getDefaultTitle())
        ?: return null
      val data = json.optJSONObject("categoriesByIBSType")
        ?: return null
      val categoriesByIBSType = initializeCategoriesByIBSType(data, baseConfiguration)
        ?: return null

      return SymptomsBelvotiaConfiguration(baseConfiguration, categoriesByIBSType)
    }
  }
}
