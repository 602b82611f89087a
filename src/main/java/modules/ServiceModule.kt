/*
 * Dagger module for the therapy context layer: the service is built from the analytics tracker and
 * the Apollo API, and the repository is built from that service and the authentication repository.
 */
package modules

import app.analytics.AnalyticsTracker
import apiservice.flow.ApolloApi
import authentication.AuthenticationRepository
import com.evratia.android.therapycontext.service.EvratiaTherapyContextService
import com.evratia.android.therapycontext.service.TherapyContextService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import therapy.context.TherapyContextRepository
import therapy.context.TherapyContextRepositoryImpl

@Module
class ServiceModule {

  /**
   * Singleton scope gives one repository per component, and it shares the single service instance.
   */
  @Provides
  @Singleton
  fun provideTherapyRepository(
    apiService: TherapyContextService,
    authRepository: AuthenticationRepository
  ): TherapyContextRepository = TherapyContextRepositoryImpl(
    apiService, authRepository
  )

  @Provides
  @Singleton
  fun provideTherapyService(
    eventRouter: AnalyticsTracker,
    evratiaApiService: ApolloApi,
  ): TherapyContextService =
    EvratiaTherapyContextService(eventRouter, evratiaApiService)
}
