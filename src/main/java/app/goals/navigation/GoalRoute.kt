/*
 * Names the goal navigation destinations and turns a route pattern into a concrete path by
 * replacing {KEY} placeholders with the bundle values built by createArgs.
 */
package app.goals.navigation

import android.os.Bundle
import androidx.core.os.bundleOf

enum class GoalRoute(val route: String) {
    GoalChecklist(route = "goalChecklist"),
    CategorySelect(route = "selectCategory"),
    SelectCategoryGoals(route = "selectGoalsForCategory/{${RouteArgKey.CATEGORY_KEY.name}}"),
    SelectGoalSummary(route = "selectGoalSummary/{${RouteArgKey.CATEGORY_KEY.name}}"),
    PrevDestination(route = ""),
    ViewerContent(route = "");

    enum class RouteArgKey {
        CATEGORY_KEY, IS_FROM_CONTENT;

        companion object {
            fun createArgs(categoryKey: String, isFromContent: Boolean = false) = bundleOf(
                CATEGORY_KEY.name to categoryKey, IS_FROM_CONTENT.name to isFromContent
            )
        }
    }

    // Fills each {key} placeholder in the route with the bundle's value for that key
    operator fun invoke(bundle: Bundle): String {
        var route = route
        bundle.keySet().forEach {
            val value = bundle.get(it).toString()
            // Keys with no placeholder, such as IS_FROM_CONTENT, leave the route unchanged;
            // CATEGORY_KEY = "sleep" turns selectGoalsForCategory/{CATEGORY_KEY} into
            // selectGoalsForCategory/sleep.
            route = route.replace("{$it}", value)
        }
        return route
    }
}
