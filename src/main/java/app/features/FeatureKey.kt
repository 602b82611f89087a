/*
 * Lists the known feature keys, each carrying its hyphenated string form as keyValue.
 */
package app.features

enum class FeatureKey(override val keyValue: String) : FeatureKeyId {
  DISPLAY_TIME_ESTIMATE_ON_DASHBOARD_LESSON_CARD("display-time-estimate-on-dashboard-lesson-card"),
  BASE_URL_V2("base-url-v2"),
  INCLUDE_PARALLEL_IN_GRAPHQL("include-parallel-us-in-graphql-base-url")
}
