/*
 * Chooses the API implementation from configuration. When useMock is set, it builds a MockService
 * from the application, the therapy preferences, a new LayoutContextMapper, a new
 * MockActivityService and the Apollo client. Otherwise it wraps the Apollo client in
 * ApolloService. Callers see either one only as ApolloApi.
 */
package app.therapy2

import android.app.Application
import apiservice.flow.ApolloApi
import apiservice.flow.ApolloService
import apiservice.flow.LayoutContextMapper
import apiservice.flow.MockActivityService
import apiservice.flow.MockService
import app.config.BaseUrlResolver
import app.config.TherapyPreferences
import com.apollographql.apollo3.ApolloClient

class TherapyRepositoryFactory {

    fun createTherapyRepository(
        apiConfiguration: BaseUrlResolver,
        apolloClient: ApolloClient,
        application: Application,
        therapyConfigProvider: TherapyPreferences,
    ): ApolloApi {
        val isMockApi = apiConfiguration.useMock
        return if (isMockApi) {
            MockService(
                application,
                therapyConfigProvider,
                LayoutContextMapper(),
                MockActivityService(),
                apolloClient,
            )
        } else {
            ApolloService(apolloClient)
        }
    }
}
