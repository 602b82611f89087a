/*
 * Hosts the combined goal tracker screen in Compose: dependencies are injected, an analytics event
 * is logged, and a navigation host is chosen from the launch extras. Navigation requests arrive as
 * NavBundle values on the navigator.events LiveData and are applied to the NavController made in
 * setContent. Each bundle has a processed flag, so it is acted on at most once.
 */
package com.evratia.android.beldebex

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.EventParam
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import arguments.ActivityArguments as NavArgKeys
import app.goals.navigation.GoalRoute
import app.goals.navigation.GoalRoute.PrevDestination
import app.goals.navigation.GoalRoute.ViewerContent
import app.goals.navigation.NavBundle
import app.goals.navigation.NavigationEvents
import app.goals.navigation.ContentActionNavHost
import app.goals.navigation.DefaultNavHost
import app.theme.MallardAppTheme as AppTheme

class CombinedGoalTrackerActivity : ComponentActivity(), HasAndroidInjector {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var fragmentInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var navigator: NavigationEvents
    @Inject lateinit var eventRouter: AnalyticsTracker

    /**
     * Observation is tied to this activity's lifecycle, so events stop arriving once it is
     * destroyed.
     */
    private fun observeNavigation(navController: NavController) = navigator.events.observe(
        this, Observer {
            handleNavigationEvent(navController, this, it)
        }
    )

    private fun handleNavigationEvent(navController: NavController, activity: CombinedGoalTrackerActivity, event: NavBundle?) {
        if (event == null) return
        // LiveData hands its latest value to new observers, so a bundle that was already handled
        // is skipped here instead of navigating twice.
        if (event.processed) return

        when (event.destination) {
            PrevDestination -> navController.popBackStack()
            ViewerContent -> activity.finish()
            else -> {
                // With args, the route comes from invoking the destination with that bundle; with
                // null args, the destination's plain route string is used.
                navController.navigate(
                    event.args?.run {
                        event.destination(this)
                    } ?: event.destination.route
                )
            }
        }
        // Set after the when, so popping, finishing and navigating all mark the bundle as handled.
        event.processed = true
    }

    @Composable
    fun NavComponent(navController: NavHostController, args: Bundle) {
        // A missing key and an empty value both select the default host; any non-empty category
        // opens the content-action host for that category instead.
        val category = args.getString(NavArgKeys.CategoryKey.key, "")
        if (category.isEmpty()) {
            DefaultNavHost(
                navController = navController,
                args = args,
                viewModelFactory = viewModelFactory,
            ) {
                finish()
            }
        } else {
            ContentActionNavHost(navController, GoalRoute.RouteArgKey.createArgs(category, true), viewModelFactory)
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields, including the injector that
        // androidInjector returns, are ready when restored fragments ask for it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        eventRouter.trackEvent(AnalyticsEvent.PracticeWithTimestampEvent(EventParam.PracticeTypeCombinedGoalTrackerParam()))
        setContent {
            AppTheme {
                val navController = rememberNavController()
                observeNavigation(navController)
                NavComponent(navController, intent.extras ?: Bundle())
            }
        }
    }
}
