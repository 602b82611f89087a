/*
 * Builds the networking graph: a BaseUrlResolver from fixed settings, an OkHttpClient with
 * timeouts, interceptors and an authenticator, and an ApolloClient that runs over that client
 * against the resolved base URL. The one BaseUrlResolver singleton also feeds BaseUrlProvider and
 * ApiConfigInterceptor.
 */
package app.di4

import app.config.AppConfig
import app.config.BaseUrlResolver
import app.featureflags.FeatureFlagManager
import app.therapy3.TherapyPreferences
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.evratia.android.api.core.BaseUrlProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.interceptor.ApiConfigInterceptor
import network.interceptor.AuthHeaderInterceptor
import network.interceptor.AuthRetryAuthenticator
import okhttp3.OkHttpClient
import java.util.Locale
import java.util.concurrent.TimeUnit

@Module
class NetworkModule {

    companion object

    @Provides
    @Singleton
    fun provideApiConfiguration(appConfiguration: AppConfig): BaseUrlResolver {
        val isUk = "usCommercial"
            .uppercase(Locale.ROOT) == "UK"
        // With the literal "prod", uppercasing gives "PROD", so isEnvMockOrDev is false and the
        // first argument below is "us" rather than "us-".
        val isEnvMockOrDev = "prod"
            .uppercase(Locale.ROOT) != "PROD"

        return BaseUrlResolver(
            if (isEnvMockOrDev && "us".isNotEmpty()) "us-" else "us",
            ".service-api.example",
            false,
            false,
            "3.9.0",
            appConfiguration
        )
    }

    @Provides
    @Singleton
    fun provideApolloClient(
        okHttpClient: OkHttpClient,
        apiConfiguration: BaseUrlResolver,
    ): ApolloClient {
        // resolveBaseUrl is called when this singleton is built, so the Apollo server URL stays
        // fixed for the client's lifetime.
        return ApolloClient.Builder().serverUrl(apiConfiguration.resolveBaseUrl())
            .okHttpClient(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun provideBaseUrlProvider(apiConfiguration: BaseUrlResolver, flagManager: FeatureFlagManager): BaseUrlProvider {
        return BaseUrlProvider(apiConfiguration, flagManager)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        interceptor: ApiConfigInterceptor,
        authenticator: AuthRetryAuthenticator,
        userState: TherapyPreferences
    ): OkHttpClient {
        // Each timeout is 10 seconds. OkHttp runs application interceptors in the order they are
        // added, so ApiConfigInterceptor sees each request before AuthHeaderInterceptor does, and
        // OkHttp consults the authenticator on 401 responses.
        return OkHttpClient.Builder()
            .readTimeout(10L, TimeUnit.SECONDS)
            .connectTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)
            .authenticator(authenticator)
            .addInterceptor(interceptor)
            .addInterceptor(AuthHeaderInterceptor(userState))
            .build()
    }

    @Provides
    @Singleton
    fun provideApiRequestInterceptor(
        apiConfiguration: BaseUrlResolver, baseUrlProvider: BaseUrlProvider,
        userState: TherapyPreferences
    ): ApiConfigInterceptor {
        return ApiConfigInterceptor(apiConfiguration, baseUrlProvider, userState)
    }
}
