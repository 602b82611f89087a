/*
 * Builds per-activity configurations from one JSON object keyed by each ActivityType's label.
 * parse walks every ActivityType, runs that type's parser, gathers non-null results in a
 * type-keyed map, then casts each slot into its typed constructor argument.
 * getBelvotiaConfiguration is the read side for the five Belvotia-style entries.
 */
package therapy.activities

import app.activity2.ActivityType
import com.evratia.android.common.data.therapy.models.BelvotiaConfiguration
import com.evratia.android.common.data.therapy.models.BelvotiaConfigurationInterface
import belvotia.BelvotiaType
import org.json.JSONObject

data class ActivitiesConfiguration(
  private val alnoRoConfiguration: AlnoRoActivityConfiguration?,
  private val symptomsBelvotiaConfiguration: SymptomsBelvotiaConfiguration?,
  private val eatingAndStressBelvotiaConfiguration: BelvotiaConfiguration?,
  private val exerciseBelvotiaConfiguration: BelvotiaConfiguration?,
  private val dailyActivityBelvotiaConfiguration: BelvotiaConfiguration?,
  private val zalriRexConfiguration: ZalriRexActivityConfiguration?,
  private val sleepBelvotiaConfiguration: BelvotiaConfiguration?,
) {
  companion object {
    /**
     * A null input yields null, while a non-null object with none of the labels yields a
     * configuration whose fields are all null.
     */
    fun parse(json: JSONObject?): ActivitiesConfiguration? {
      if (json == null)
        return null

      val activities = mutableMapOf<ActivityType, Any>()

      for (type in ActivityType.values()) {
        // A label missing from the JSON, or mapped to a non-object value, skips the type.
        val rawActivity = json.optJSONObject(type.getLabel()) ?: continue
        // A parser that returns null leaves no map entry, and neither do ProcessEmotions, IxleLor,
        // BeldeBex or Unknown, so the matching field stays null.
        val activity = when (type) {
          ActivityType.AlnoRo -> AlnoRoActivityConfiguration.parse(rawActivity)
          ActivityType.SymptomsBelvotia -> SymptomsBelvotiaConfiguration.parse(rawActivity)
          ActivityType.EatingAndStressBelvotia,
          ActivityType.ExerciseBelvotia,
          ActivityType.DailyActivityBelvotia,
          ActivityType.SleepBelvotia -> BelvotiaConfiguration.fromJson(rawActivity, type.getDefaultTitle())

          ActivityType.ZalriRex,
          ActivityType.AlternativeThought -> ZalriRexActivityConfiguration.parse(rawActivity)

          ActivityType.ProcessEmotions,
          ActivityType.IxleLor,
          ActivityType.BeldeBex,
          ActivityType.Unknown -> null
        } ?: continue
        activities[type] = activity
      }

      // Each cast holds because a key is only filled by its own parser, and an absent key reads as
      // null. Example: JSON with only the SleepBelvotia label sets just
      // sleepBelvotiaConfiguration.
      return ActivitiesConfiguration(
        activities[ActivityType.AlnoRo] as AlnoRoActivityConfiguration?,
        activities[ActivityType.SymptomsBelvotia] as SymptomsBelvotiaConfiguration?,
        activities[ActivityType.EatingAndStressBelvotia] as BelvotiaConfiguration?,
        activities[ActivityType.ExerciseBelvotia] as BelvotiaConfiguration?,
        activities[ActivityType.DailyActivityBelvotia] as BelvotiaConfiguration?,
        activities[ActivityType.ZalriRex] as ZalriRexActivityConfiguration?,
        activities[ActivityType.SleepBelvotia] as BelvotiaConfiguration?,
      )
    }
  }

  /**
   * The symptoms entry is returned through the interface it delegates to its base configuration;
   * any other BelvotiaType, or an entry absent from the JSON, gives null.
   */
  fun getBelvotiaConfiguration(belvotiaActivityType: BelvotiaType): BelvotiaConfigurationInterface? {
    return when (belvotiaActivityType) {
      BelvotiaType.SymptomsBelvotia -> symptomsBelvotiaConfiguration
      BelvotiaType.EatingAndStressBelvotia -> eatingAndStressBelvotiaConfiguration
      BelvotiaType.ExerciseBelvotia -> exerciseBelvotiaConfiguration
      BelvotiaType.DailyActivityBelvotia -> dailyActivityBelvotiaConfiguration
      BelvotiaType.SleepBelvotia -> sleepBelvotiaConfiguration
      else -> null
    }
  }
}
