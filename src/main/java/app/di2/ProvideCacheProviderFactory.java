/*
 * Supplies a CacheProvider from SharedModule.provideDefaultService, which takes no arguments.
 * get() calls the module again each time, and a null result raises a NullPointerException.
 */
package app.di2;

import app.therapy.cache.CacheProvider;

public final class ProvideCacheProviderFactory implements dagger.internal.Factory<CacheProvider> {
    private final SharedModule module;

    public ProvideCacheProviderFactory(SharedModule module) {
        this.module = module;
    }

    public static ProvideCacheProviderFactory create(SharedModule module) {
        return new ProvideCacheProviderFactory(module);
    }

    public static CacheProvider provideCacheProvider(SharedModule module) {
        // No dependencies are needed, so this static form works with only the module.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDefaultService());
    }

    @Override
    public CacheProvider get() {
        return provideCacheProvider(this.module);
    }
}
