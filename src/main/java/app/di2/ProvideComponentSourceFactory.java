package app.di2;

import app.state.ComponentSource;

import authentication.AuthenticationRepository;

import datasource.SessionService;

/**
 * Builds a ComponentSource from the RepositoryModule, asking the two holders for a session service
 * and an authentication repository on every get().
 */
public final class ProvideComponentSourceFactory implements us.e_2<ComponentSource> {
    private final RepositoryModule module;
    private final du.a_2<SessionService> sessionProvider;
    /**
     * Despite its name, this holder yields the AuthenticationRepository, which is passed second.
     */
    private final du.a_2<AuthenticationRepository> accountProvider;

    public ProvideComponentSourceFactory(RepositoryModule module, du.a_2<SessionService> sessionProvider, du.a_2<AuthenticationRepository> accountProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
    }

    public static ProvideComponentSourceFactory create(RepositoryModule module, du.a_2<SessionService> sessionProvider, du.a_2<AuthenticationRepository> accountProvider) {
        return new ProvideComponentSourceFactory(module, sessionProvider, accountProvider);
    }

    public static ComponentSource provideComponentSource(RepositoryModule module, SessionService sessionService, AuthenticationRepository authenticationRepository) {
        return us.i_2.e(module.provideRemoteRepository(sessionService, authenticationRepository));
    }

    @Override
    public ComponentSource get() {
        // Nothing is cached here: each call fetches both inputs again, left to right, and reruns
        // provideRemoteRepository.
        return provideComponentSource(this.module, this.sessionProvider.get(), this.accountProvider.get());
    }
}
