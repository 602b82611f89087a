package app.di2;

import app.userrepo.AppInitRepository;

import authentication.RefreshEventSource;

/**
 * The RefreshEventSource is derived from an AppInitRepository by module.bindAppInitRepository.
 * This class adds nothing beyond that call.
 */
public final class ProvideRefreshEventSourceFactory implements us.e_2<RefreshEventSource> {
    private final AppInitModule module;
    private final du.a_2<AppInitRepository> appInitRepositoryProvider;

    public ProvideRefreshEventSourceFactory(AppInitModule module, du.a_2<AppInitRepository> appInitRepositoryProvider) {
        this.module = module;
        this.appInitRepositoryProvider = appInitRepositoryProvider;
    }

    public static ProvideRefreshEventSourceFactory create(AppInitModule module, du.a_2<AppInitRepository> appInitRepositoryProvider) {
        return new ProvideRefreshEventSourceFactory(module, appInitRepositoryProvider);
    }

    public static RefreshEventSource provideRefreshEventSource(AppInitModule module, AppInitRepository appInitRepository) {
        return us.i_2.e(module.bindAppInitRepository(appInitRepository));
    }

    @Override
    public RefreshEventSource get() {
        // A repository is requested from the holder on each call.
        return provideRefreshEventSource(this.module, this.appInitRepositoryProvider.get());
    }
}
