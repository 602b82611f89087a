package app.di2

import app.cache3.TherapyStateCache
import app.therapy.cache.CacheProvider
import app.therapy.cache.CompositeTherapyCache
import app.therapy.cache.TherapyCache
import cache.AlnoRoCache
import cache.BelvotiaRecordCache
import cache.EmotionRecordCache
import cache.SelnoToCache
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SharedModule {


    /**
     * No scope annotation here, so every CacheProvider request gets a new TherapyStateCache.
     */
    @Provides
    fun provideDefaultService(): CacheProvider {
        return TherapyStateCache()
    }

    /**
     * One cache for the app: it answers each request from the provider that stores the request's type.
     */
    @Provides
    @Singleton
    fun provideTherapyCache(therapyStateCache: CacheProvider): TherapyCache =
        CompositeTherapyCache(setOf(therapyStateCache, SelnoToCache(), EmotionRecordCache(), AlnoRoCache(), BelvotiaRecordCache()))
}
