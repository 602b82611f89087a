package app.di2

import app.cache3.TherapyStateCache
import app.therapy.cache.CacheProvider
import dagger.Module
import dagger.Provides

@Module
class SharedModule {


    /**
     * No scope annotation here, so every CacheProvider request gets a new TherapyStateCache.
     */
    @Provides
    fun provideDefaultService(): CacheProvider {
        return TherapyStateCache()
    }
}
