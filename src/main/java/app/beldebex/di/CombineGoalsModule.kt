/*
 * Factory methods for the goals feature. An ApolloApi and an AnalyticsTracker build an
 * EvratiaGoalsService. That service, used as the ActivityApi, is then combined with an
 * AuthenticationRepository to build a BeldeBexRepository.
 */
package app.beldebex.di

import app.analytics.AnalyticsTracker
import authentication.AuthenticationRepository
import app.beldebex.ActivityApi
import app.beldebex.EvratiaGoalsService
import app.goals.navigation.NavigationEvents
import app.belvotia.BeldeBexRepository
import app.belvotia.BelvotiaRepository
import apiservice.flow.ApolloApi

class CombineGoalsModule {

	fun provideCombineGoalsRepository(
		combineGoalsApiService: ActivityApi,
		authRepository: AuthenticationRepository): BelvotiaRepository =
		BeldeBexRepository(combineGoalsApiService, authRepository)

	fun provideCombineGoalsApiService(
		evratiaApiService: ApolloApi,
		eventRouter: AnalyticsTracker): ActivityApi =
		EvratiaGoalsService(evratiaApiService, eventRouter)

	/**
	 * Each call returns a new NavigationEvents, and nothing in this class keeps or reuses it.
	 */
	fun provideGoalsRegistry() = NavigationEvents()

}
