/*
 * Supplies a SettingsRepository through RepositoryModule.provideSettingsRepository, from the
 * Application, a SettingsService, the registration and authentication repositories and a
 * LoginEventDelegate. The module and holders are stored at construction. get() resolves every
 * holder in that order and passes the values through the static method. A null result from the
 * module raises a NullPointerException rather than reaching the caller, and no instance is kept
 * between calls.
 */
package app.di2;

import android.app.Application;

import app.settings.SettingsRepository;

import authentication.AuthenticationRepository;
import authentication.RegistrationRepository;

import login.LoginEventDelegate;

import service.SettingsService;

public final class ProvideSettingsRepositoryFactory implements dagger.internal.Factory<SettingsRepository> {
    private final RepositoryModule module;
    private final javax.inject.Provider<Application> applicationProvider;
    /**
     * Holder of the SettingsService, kept as settingsSourceProvider and passed second.
     */
    private final javax.inject.Provider<SettingsService> settingsSourceProvider;
    /**
     * Holder of the RegistrationRepository, a type that ProvideRegistrationRepositoryFactory
     * supplies.
     */
    private final javax.inject.Provider<RegistrationRepository> registrationRepositoryProvider;
    private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;
    private final javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider;

    /**
     * Assigns the holders without calling or checking them.
     */
    public ProvideSettingsRepositoryFactory(RepositoryModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SettingsService> settingsSourceProvider, javax.inject.Provider<RegistrationRepository> registrationRepositoryProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider, javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.settingsSourceProvider = settingsSourceProvider;
        this.registrationRepositoryProvider = registrationRepositoryProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.loginEventDelegateProvider = loginEventDelegateProvider;
    }

    public static ProvideSettingsRepositoryFactory create(RepositoryModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SettingsService> settingsSourceProvider, javax.inject.Provider<RegistrationRepository> registrationRepositoryProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider, javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider) {
        return new ProvideSettingsRepositoryFactory(module, applicationProvider, settingsSourceProvider, registrationRepositoryProvider, authenticationRepositoryProvider, loginEventDelegateProvider);
    }

    /**
     * Takes ready instances and forwards them unchanged: the same five values, in the same order
     * that get() passes them.
     */
    public static SettingsRepository provideSettingsRepository(RepositoryModule module, Application application, SettingsService settingsSource, RegistrationRepository registrationRepository, AuthenticationRepository authenticationRepository, LoginEventDelegate loginEventDelegate) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSettingsRepository(application, settingsSource, registrationRepository, authenticationRepository, loginEventDelegate));
    }

    @Override
    public SettingsRepository get() {
        // Holders are called left to right; an exception from one skips the remaining holders and
        // the module call.
        return provideSettingsRepository(this.module, this.applicationProvider.get(), this.settingsSourceProvider.get(), this.registrationRepositoryProvider.get(), this.authenticationRepositoryProvider.get(), this.loginEventDelegateProvider.get());
    }
}
