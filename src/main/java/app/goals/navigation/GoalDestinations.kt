/*
 * Builds two Compose navigation graphs for the goal screens and registers each goal destination on
 * them. Each destination gets its view model from the supplied factory through daggerViewModel,
 * hands it any route arguments, then renders its screen. The launch Bundle supplies the default
 * values for route arguments, so a destination reached without explicit arguments still reads the
 * category and flag the host was started with.
 */
package app.goals.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.beldebex.flow.GoalCategorySelectViewModel
import app.beldebex.flow.GoalChecklistViewModel
import app.beldebex.flow.GoalSelectSummaryViewModel
import app.beldebex.flow.GoalSelectViewModel
import app.goals.compose.GoalCategorySelect
import app.goals.compose.GoalSelectFromCategory
import app.goals.compose.goalChecklist
import app.goals.compose.showGoalSelectSummary
import calendar2.CalendarViewModel
import app.core.ui.utils.daggerViewModel

/**
 * Starts on the checklist and passes finishActivity only to that destination, so the checklist
 * screen is the only one here that can close the host.
 */
@Composable
fun DefaultNavHost(
    navController: NavHostController,
    args: Bundle,
    viewModelFactory: ViewModelProvider.Factory,
    finishActivity: () -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = GoalRoute.GoalChecklist.route,
    ) {
        goalChecklistDestination(args, viewModelFactory) { finishActivity() }
        goalCategorySelectDestination(args, viewModelFactory)
        goalSelectPostCategoryDestination(args, viewModelFactory)
    }
}

/**
 * Starts on category goal selection and also reaches the summary screen; it takes no finish
 * callback because neither of its destinations accepts one.
 */
@Composable
fun ContentActionNavHost(
    navController: NavHostController,
    args: Bundle,
    viewModelFactory: ViewModelProvider.Factory
) {
    NavHost(
        navController = navController,
        startDestination = GoalRoute.SelectCategoryGoals.route,
    ) {
        goalSelectPostCategoryDestination(args, viewModelFactory)
        goalSelectSummaryDestination(args, viewModelFactory)
    }
}

fun NavGraphBuilder.goalChecklistDestination(
    args: Bundle,
    viewModelFactory: ViewModelProvider.Factory,
    finishActivity: () -> Unit
) {
    composable(route = GoalRoute.GoalChecklist.route) {
        val goalChecklistViewModel: GoalChecklistViewModel = daggerViewModel(viewModelFactory)
        val calendarViewModel: CalendarViewModel = daggerViewModel(viewModelFactory)
        goalChecklist(goalChecklistViewModel, calendarViewModel) { finishActivity() }
    }
}

fun NavGraphBuilder.goalCategorySelectDestination(
    args: Bundle,
    viewModelFactory: ViewModelProvider.Factory
) {
    composable(route = GoalRoute.CategorySelect.route) {
        val viewModel: GoalCategorySelectViewModel = daggerViewModel(viewModelFactory)
        GoalCategorySelect(viewModel)
    }
}

fun NavGraphBuilder.goalSelectPostCategoryDestination(
    args: Bundle,
    viewModelFactory: ViewModelProvider.Factory
) {
    composable(
        route = GoalRoute.SelectCategoryGoals.route,
        arguments = listOf(
            navArgument(GoalRoute.RouteArgKey.CATEGORY_KEY.name) {
                type = NavType.StringType
                // When navigation supplies no category, this falls back to the launch Bundle's
                // value, and then to an empty string if the Bundle lacks the key.
                defaultValue = args.getString(GoalRoute.RouteArgKey.CATEGORY_KEY.name, "")
            },
            navArgument(GoalRoute.RouteArgKey.IS_FROM_CONTENT.name) {
                type = NavType.BoolType
                // Same fallback for the flag: the launch Bundle's value first, then false.
                defaultValue = args.getBoolean(GoalRoute.RouteArgKey.IS_FROM_CONTENT.name, false)
            }
        )
    ) { backStackEntry ->
        val category =
            backStackEntry.arguments?.getString(GoalRoute.RouteArgKey.CATEGORY_KEY.name) ?: ""

        // If the entry has no arguments Bundle at all, the flag is treated as false.
        val isFromContent =
            backStackEntry.arguments?.getBoolean(GoalRoute.RouteArgKey.IS_FROM_CONTENT.name) ?: false

        val viewModel: GoalSelectViewModel = daggerViewModel(viewModelFactory)
        // This runs every time this content composes, so the view model receives the same category
        // and flag again on each recomposition.
        viewModel.setCategory(category, isFromContent)
        GoalSelectFromCategory(viewModel)
    }
}

fun NavGraphBuilder.goalSelectSummaryDestination(
    args: Bundle,
    viewModelFactory: ViewModelProvider.Factory
) {
    composable(
        route = GoalRoute.SelectGoalSummary.route,
        arguments = listOf(
            navArgument(GoalRoute.RouteArgKey.CATEGORY_KEY.name) {
                type = NavType.StringType
                // The summary route only declares the category, with the same
                // launch-Bundle-then-empty-string fallback.
                defaultValue = args.getString(GoalRoute.RouteArgKey.CATEGORY_KEY.name, "")
            }
        )
    ) { backStackEntry ->
        val category =
            backStackEntry.arguments?.getString(GoalRoute.RouteArgKey.CATEGORY_KEY.name) ?: ""

        val viewModel: GoalSelectSummaryViewModel = daggerViewModel(viewModelFactory)
        // The category key reaches the view model before the summary screen is drawn.
        viewModel.setCategoryKey(category)
        showGoalSelectSummary(viewModel)
    }
}
