/*
 * Defines the typed key/value pairs that analytics events carry, each subclass fixing its key and
 * turning a nullable input into a string value. A missing value becomes "<not entered>", except
 * for the logged date, which becomes an empty string.
 */
package app.analytics.events

sealed class EventParam constructor(val key: String, val value: String) {

  /**
   * A null date gives an empty value here, not the "<not entered>" marker the other params use.
   */
  class DateLoggedParam(dateString: String?) : EventParam(key = "date_logged", value = dateString ?: "")

  /**
   * Numbers are sent as their decimal text, so 3 becomes "3".
   */
  class StressLevelParam(value: Int?) : EventParam(key = "stress_level", value = value?.toString() ?: "<not entered>")

  class BreakfastParam(value: String?) : EventParam(key = "breakfast", value = value ?: "<not entered>")

  class LunchParam(value: String?) : EventParam(key = "lunch", value = value ?: "<not entered>")

  class DinnerParam(value: String?) : EventParam(key = "dinner", value = value ?: "<not entered>")

  class BehaviorChangeParam(value: String?) : EventParam(key = "behavior_change", value = value ?: "<not entered>")

  class DiarrheaParam(value: String?) : EventParam(key = "diarrhea", value = value ?: "<not entered>")

  class ConstipationParam(value: String?) : EventParam(key = "constipation", value = value ?: "<not entered>")

  class AbdominalPainParam(value: Int?) : EventParam(key = "abdominal_pain", value = value?.toString() ?: "<not entered>")

  /**
   * Both direction params use the key "direction", so an event map holds only one of them.
   */
  class ForwardDirectionParam : EventParam(key = "direction", value = "forward")

  class BackwardsDirectionParam : EventParam(key = "direction", value = "backwards")

  companion object
}
