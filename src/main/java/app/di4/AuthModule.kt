/*
 * Builds the authentication stack in layers: an AuthService picked by environment, an
 * AuthRepository over it that also takes the AnalyticsTracker, and an AuthenticationRepository on
 * top that adds preferences, the Application, a LoginEventDelegate and AppConfig. Every binding
 * here is a singleton, so the whole login path shares one network service.
 */
package app.di4

import android.app.Application
import app.analytics.AnalyticsTracker
import app.auth.repository2.AuthRepository
import app.auth.repository2.AuthenticationService as DefaultAuthenticationService
import app.config.AppConfig
import app.config.Environment
import app.config.TherapyPreferences as TherapyPreferences2
import app.therapy3.TherapyPreferences
import login.LoginEventDelegate
import app.auth.repository.AuthenticationRepository as LoginController
import auth.navigation.DestinationNavigator
import auth2.ApolloAuthNetworkService
import auth2.AuthService
import auth2.MockAuthService
import authentication.AuthenticationRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AuthModule {

    /**
     * Only Environment.MOCK selects MockAuthService; every other environment uses
     * ApolloAuthNetworkService. Both branches take the Apollo client, so it is built even in mock
     * mode.
     */
    @Provides
    @Singleton
    fun provideTherapyService(
        apolloClient: com.apollographql.apollo3.ApolloClient,
        therapyConfigProvider: TherapyPreferences2,
        appConfiguration: AppConfig
    ): AuthService {
        val authService = if (appConfiguration.environment != Environment.MOCK) {
            ApolloAuthNetworkService(apolloClient)
        } else {
            MockAuthService(therapyConfigProvider, apolloClient)
        }
        return authService
    }

    @Provides
    @Singleton
    fun provideLoginController(
        authenticationService: AuthRepository,
        userState: TherapyPreferences,
        eventRouter: AnalyticsTracker,
        context: Application,
        loginEventDelegate: LoginEventDelegate,
        appConfiguration: AppConfig
    ): AuthenticationRepository {
        // LoginController is an alias for app.auth.repository.AuthenticationRepository, bound
        // under the authentication-package type of the same simple name. In the call, context goes
        // before eventRouter, unlike the parameter list.
        return LoginController(
            authenticationService,
            userState,
            context,
            eventRouter,
            loginEventDelegate,
            appConfiguration
        )
    }

    @Provides
    @Singleton
    fun provideAuthenticationService(
        networkService: AuthService,
        eventRouter: AnalyticsTracker
    ): AuthRepository {
        // The tracker is passed by name, so this call keeps matching it even if the constructor's
        // parameters after networkService are reordered.
        return DefaultAuthenticationService(networkService, eventRouter = eventRouter)
    }

    /**
     * The method name says login event delegate, but the binding is DestinationNavigator. Dagger
     * keys on the return type, so this does not supply the LoginEventDelegate taken above.
     */
    @Provides
    @Singleton
    fun provideLoginEventDelegate(): DestinationNavigator {
        return DestinationNavigator()
    }
}
