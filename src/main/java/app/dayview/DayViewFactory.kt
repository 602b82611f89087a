/*
 * Builds the day view's API service and repository by hand. createDayViewModel needs a
 * DayViewApiService, such as the one createDayViewService returns, so that call comes first.
 */
package app.dayview

import app.banner2.BannerRepository
import app.dayview.service.DayViewApiService
import apiservice.flow.ApolloApi
import authentication.AuthenticationRepository
import dayview.repository.DayViewRepository
import dayview.repository.DayViewRepositoryImpl

class DayViewFactory {
    fun createDayViewService(
        evratiaApiService: ApolloApi,
    ) : DayViewApiService {
        return DayViewApiService(
            apiService = evratiaApiService,
        )
    }

    /**
     * Returns a DayViewRepositoryImpl that wires together authentication, banner data and the
     * service, not a view model.
     */
    fun createDayViewModel(
        authenticationRepository: AuthenticationRepository,
        bannerDataRepository: BannerRepository,
        dayViewService: DayViewApiService
    ) : DayViewRepository {
        return DayViewRepositoryImpl(
            authRepository = authenticationRepository,
            bannerDataRepository = bannerDataRepository,
            service = dayViewService,
        )
    }
}
