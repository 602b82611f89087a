/*
 * Supplies a HelpRepository through RepositoryModule.provideUserContentRepository, using the
 * Application, a LayoutContextService, the registration and authentication repositories and a
 * LoginEventDelegate. The constructor and create() store the module and five holders. get() reads
 * each holder once, in that order, and passes the values through the static method. If the module
 * returns null, a NullPointerException is thrown instead of returning it.
 */
package app.di2;

import android.app.Application;

import app.help2.HelpRepository;

import login.LoginEventDelegate;

import authentication.AuthenticationRepository;
import authentication.RegistrationRepository;

import service.LayoutContextService;

public final class ProvideHelpRepositoryFactory implements dagger.internal.Factory<HelpRepository> {
    private final RepositoryModule module;
    /**
     * Supplies the Android Application, passed first to the module.
     */
    private final javax.inject.Provider<Application> applicationProvider;
    /**
     * Supplies the LayoutContextService, stored as contentSourceProvider and passed second.
     */
    private final javax.inject.Provider<LayoutContextService> contentSourceProvider;
    private final javax.inject.Provider<RegistrationRepository> registrationRepositoryProvider;
    private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;
    private final javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider;

    /**
     * Only assigns; the holders are first called in get().
     */
    public ProvideHelpRepositoryFactory(RepositoryModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<LayoutContextService> contentSourceProvider, javax.inject.Provider<RegistrationRepository> registrationRepositoryProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider, javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.contentSourceProvider = contentSourceProvider;
        this.registrationRepositoryProvider = registrationRepositoryProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.loginEventDelegateProvider = loginEventDelegateProvider;
    }

    public static ProvideHelpRepositoryFactory create(RepositoryModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<LayoutContextService> contentSourceProvider, javax.inject.Provider<RegistrationRepository> registrationRepositoryProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider, javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider) {
        return new ProvideHelpRepositoryFactory(module, applicationProvider, contentSourceProvider, registrationRepositoryProvider, authenticationRepositoryProvider, loginEventDelegateProvider);
    }

    /**
     * Static form for ready instances. No argument is checked for null here, so the module
     * receives any null as given.
     */
    public static HelpRepository provideHelpRepository(RepositoryModule module, Application application, LayoutContextService contentSource, RegistrationRepository registrationRepository, AuthenticationRepository authenticationRepository, LoginEventDelegate loginEventDelegate) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserContentRepository(application, contentSource, registrationRepository, authenticationRepository, loginEventDelegate));
    }

    @Override
    public HelpRepository get() {
        // Five holder calls and one module call happen on every get(); this factory keeps no
        // HelpRepository of its own.
        return provideHelpRepository(this.module, this.applicationProvider.get(), this.contentSourceProvider.get(), this.registrationRepositoryProvider.get(), this.authenticationRepositoryProvider.get(), this.loginEventDelegateProvider.get());
    }
}
