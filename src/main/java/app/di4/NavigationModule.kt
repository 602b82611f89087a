/*
 * Wires the dashboard's navigation. Four tab-level coordinators are grouped into one
 * ModuleCoordinatorGroup. TherapyCoordinator receives that group along with the navigator,
 * activity orchestrator, gating modal, preferences, settings flow and analytics tracker. The one
 * TherapyCoordinator is also exposed as the CardListener, so card events reach the same
 * coordinator that drives navigation.
 */
package app.di4

import dagger.Module
import dagger.Provides
import app.analytics.AnalyticsTracker
import app.navigation.DashboardNavigator
import app.navigation3.GatingModalCoordinator
import app.navigation3.ProfileCoordinator
import app.navigation3.ProgressCoordinator
import app.navigation3.SettingsFlow
import app.navigation3.SimpleTherapyCoordinator
import app.navigation3.TherapyCoordinator
import app.navigation3.ToolkitFlow
import app.therapy3.TherapyPreferences
import cards.CardListener
import coordinator.ModuleCoordinatorGroup
import coordinator.TherapyActivityOrchestrator
import javax.inject.Singleton

@Module
class NavigationModule {
    /**
     * Unscoped, so each injection builds a new group; SimpleTherapyCoordinator fills its
     * debugCoordinator slot.
     */
    @Provides
    fun provideTabOrchestrator(
        toolkitCoordinator: ToolkitFlow,
        profileCoordinator: ProfileCoordinator,
        progressCoordinator: ProgressCoordinator,
        debugCoordinator: SimpleTherapyCoordinator,
    ): ModuleCoordinatorGroup =
        ModuleCoordinatorGroup(
            toolkitCoordinator = toolkitCoordinator,
            profileCoordinator = profileCoordinator,
            progressCoordinator = progressCoordinator,
            debugCoordinator = debugCoordinator,
        )

    /**
     * Singleton, so the graph holds one dashboard coordinator, and its group is built once, when
     * it is created.
     */
    @Provides
    @Singleton
    fun provideDashboardCoordinator(
        navigator: DashboardNavigator,
        tabOrchestrator: ModuleCoordinatorGroup,
        activityOrchestrator: TherapyActivityOrchestrator,
        gatingModalCoordinator: GatingModalCoordinator,
        userState: TherapyPreferences,
        settingsCoordinator: SettingsFlow,
        eventRouter: AnalyticsTracker,
    ): TherapyCoordinator =
        TherapyCoordinator(
            navigator = navigator,
            tabOrchestrator = tabOrchestrator,
            activityOrchestrator = activityOrchestrator,
            gatingModalCoordinator = gatingModalCoordinator,
            userState = userState,
            settingsCoordinator = settingsCoordinator,
            eventRouter = eventRouter,
        )

    /**
     * Returns the singleton itself, so the card listener is never a separate coordinator.
     */
    @Provides
    fun bindDashboardNavigation(dashboardCoordinator: TherapyCoordinator): CardListener = dashboardCoordinator
}
