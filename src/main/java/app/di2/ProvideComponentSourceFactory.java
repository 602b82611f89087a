/*
 * Supplies a ComponentSource by passing a SnorkelApiService and the AuthenticationRepository to
 * RepositoryModule.provideRemoteRepository. get() reads both holders, the service first, and hands
 * them with the module to the static method, which refuses a null result.
 */
package app.di2;

import app.state.ComponentSource;

import authentication.AuthenticationRepository;

import com.evratia.android.api.SnorkelApiService;

public final class ProvideComponentSourceFactory implements dagger.internal.Factory<ComponentSource> {
    private final RepositoryModule module;
    /**
     * Holder of the SnorkelApiService, stored as sessionProvider and passed first.
     */
    private final javax.inject.Provider<SnorkelApiService> sessionProvider;
    /**
     * Holder of the AuthenticationRepository, stored as accountProvider and passed second.
     */
    private final javax.inject.Provider<AuthenticationRepository> accountProvider;

    public ProvideComponentSourceFactory(RepositoryModule module, javax.inject.Provider<SnorkelApiService> sessionProvider, javax.inject.Provider<AuthenticationRepository> accountProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
    }

    public static ProvideComponentSourceFactory create(RepositoryModule module, javax.inject.Provider<SnorkelApiService> sessionProvider, javax.inject.Provider<AuthenticationRepository> accountProvider) {
        return new ProvideComponentSourceFactory(module, sessionProvider, accountProvider);
    }

    public static ComponentSource provideComponentSource(RepositoryModule module, SnorkelApiService sessionService, AuthenticationRepository authenticationRepository) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRemoteRepository(sessionService, authenticationRepository));
    }

    @Override
    public ComponentSource get() {
        // Each call resolves both holders and invokes the module anew; this factory keeps no
        // ComponentSource between calls.
        return provideComponentSource(this.module, this.sessionProvider.get(), this.accountProvider.get());
    }
}
