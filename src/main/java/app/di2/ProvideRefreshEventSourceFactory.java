/*
 * Supplies a RefreshEventSource by handing the AppInitRepository to
 * AppInitModule.bindAppInitRepository. get() fetches the repository from its holder and calls the
 * static method, which throws if the module returns null. Its holder type matches what
 * ProvideAppInitRepositoryFactory supplies.
 */
package app.di2;

import app.userrepo.AppInitRepository;

import authentication.RefreshEventSource;

public final class ProvideRefreshEventSourceFactory implements dagger.internal.Factory<RefreshEventSource> {
    private final AppInitModule module;
    private final javax.inject.Provider<AppInitRepository> appInitRepositoryProvider;

    public ProvideRefreshEventSourceFactory(AppInitModule module, javax.inject.Provider<AppInitRepository> appInitRepositoryProvider) {
        this.module = module;
        this.appInitRepositoryProvider = appInitRepositoryProvider;
    }

    public static ProvideRefreshEventSourceFactory create(AppInitModule module, javax.inject.Provider<AppInitRepository> appInitRepositoryProvider) {
        return new ProvideRefreshEventSourceFactory(module, appInitRepositoryProvider);
    }

    public static RefreshEventSource provideRefreshEventSource(AppInitModule module, AppInitRepository appInitRepository) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindAppInitRepository(appInitRepository));
    }

    @Override
    public RefreshEventSource get() {
        // Each call fetches the AppInitRepository afresh from its holder before asking the module.
        return provideRefreshEventSource(this.module, this.appInitRepositoryProvider.get());
    }
}
