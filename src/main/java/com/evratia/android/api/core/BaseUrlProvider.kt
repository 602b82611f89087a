/*
 * Supplies the API base url, preferring a remote feature flag over the configured default.
 * Building the provider calls fetchFlags. The first call to baseUrl or alternateUrl then blocks
 * while the BASE_URL_V2 flag is read, and the url chosen is cached for the provider's lifetime.
 * Each later call only passes that cached url through resolveBaseUrl or buildServiceUrl.
 */
package com.evratia.android.api.core

import android.util.Log
import app.config.BaseUrlResolver
import app.core.livedata.toObservable
import app.featureflags.FeatureFlagManager
import app.features.FeatureKey
import app.features.value.FlagValue
import java.util.concurrent.TimeUnit
import network.interceptor.BaseUrlSource

class BaseUrlProvider(
    private val apiConfiguration: BaseUrlResolver,
    private val flagManager: FeatureFlagManager
) : BaseUrlSource {
    
    /**
     * fetchFlags is called once, when the provider is constructed, not when a url is first asked
     * for.
     */
    private val fetchObservable = flagManager.fetchFlags().toObservable()
    
    /**
     * Equality and hash depend on url alone, so two instances with the same text are equal.
     */
    class LazyUrl(
        val url: String
    ) {
        
        override fun hashCode(): Int {
            val result = this.url.hashCode()
            return result
        }
        
        override operator fun equals(other: Any?): Boolean {
            if(this === other) {
                return true
            }
            if(other !is BaseUrlProvider.LazyUrl) {
                return false
            }
            if(this.url != other.url) {
                return false
            }
            return true
        }
        
        override fun toString(): String = "LazyUrl(url=${this.url})"
    }
    
    // Waits up to one second for the remote base url flag, falling back to the configured default
    private val baseUrl by lazy {
        // Each fetch emission switches to a flag lookup. A value that is not a StringValue fails
        // the cast, and that error, like a timeout, yields the default url. A stream that ends
        // empty also gives the default, and blockingFirst holds the calling thread until the first
        // item arrives.
        val url = fetchObservable
            .switchMapSingle { flagManager.getFeature(FeatureKey.BASE_URL_V2) }
            .map { it.value as FlagValue.StringValue }
            .map { it.value }
            .timeout(
                1L,
                TimeUnit.SECONDS
            )
            .doOnError {
                Log.d("BaseUrlProvider", "error fetching first base-url")
            }
            .doOnNext {
                Log.d("BaseUrlProvider", "no error. fetched base-url $it")
            }
            .onErrorReturnItem(apiConfiguration.defaultBaseUrl)
            .blockingFirst(apiConfiguration.defaultBaseUrl)
        LazyUrl(url)
    }
    
    override fun baseUrl(): String {
        val url = baseUrl.url
        // The resolver runs on every call, but its input never changes after the first lookup.
        return apiConfiguration.resolveBaseUrl(url)
    }
    
    fun alternateUrl(): String {
        val url = baseUrl.url
        return apiConfiguration.buildServiceUrl(url)
    }
}
