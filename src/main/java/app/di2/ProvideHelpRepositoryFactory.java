package app.di2;

import android.app.Application;

import app.help2.HelpRepository;

import login.LoginEventDelegate;

import authentication.AuthenticationRepository;
import authentication.RegistrationRepository;

import datasource.ContentSource;

/**
 * Supplies the HelpRepository, which the module builds in provideUserContentRepository. The method
 * name and the produced type differ.
 */
public final class ProvideHelpRepositoryFactory implements us.e_2<HelpRepository> {
    private final RepositoryModule module;
    private final du.a_2<Application> applicationProvider;
    private final du.a_2<ContentSource> contentSourceProvider;
    private final du.a_2<RegistrationRepository> registrationRepositoryProvider;
    private final du.a_2<AuthenticationRepository> authenticationRepositoryProvider;
    private final du.a_2<LoginEventDelegate> loginEventDelegateProvider;

    /**
     * Holders are kept unchecked. A null holder or module surfaces as a NullPointerException on
     * the first get().
     */
    public ProvideHelpRepositoryFactory(RepositoryModule module, du.a_2<Application> applicationProvider, du.a_2<ContentSource> contentSourceProvider, du.a_2<RegistrationRepository> registrationRepositoryProvider, du.a_2<AuthenticationRepository> authenticationRepositoryProvider, du.a_2<LoginEventDelegate> loginEventDelegateProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.contentSourceProvider = contentSourceProvider;
        this.registrationRepositoryProvider = registrationRepositoryProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.loginEventDelegateProvider = loginEventDelegateProvider;
    }

    public static ProvideHelpRepositoryFactory create(RepositoryModule module, du.a_2<Application> applicationProvider, du.a_2<ContentSource> contentSourceProvider, du.a_2<RegistrationRepository> registrationRepositoryProvider, du.a_2<AuthenticationRepository> authenticationRepositoryProvider, du.a_2<LoginEventDelegate> loginEventDelegateProvider) {
        return new ProvideHelpRepositoryFactory(module, applicationProvider, contentSourceProvider, registrationRepositoryProvider, authenticationRepositoryProvider, loginEventDelegateProvider);
    }

    /**
     * Static form taking ready instances in this order: application, content source, registration
     * repository, authentication repository, login event delegate.
     */
    public static HelpRepository provideHelpRepository(RepositoryModule module, Application application, ContentSource contentSource, RegistrationRepository registrationRepository, AuthenticationRepository authenticationRepository, LoginEventDelegate loginEventDelegate) {
        return us.i_2.e(module.provideUserContentRepository(application, contentSource, registrationRepository, authenticationRepository, loginEventDelegate));
    }

    @Override
    public HelpRepository get() {
        // Inputs are fetched left to right on each call. If one get() throws, nothing after it
        // runs.
        return provideHelpRepository(this.module, this.applicationProvider.get(), this.contentSourceProvider.get(), this.registrationRepositoryProvider.get(), this.authenticationRepositoryProvider.get(), this.loginEventDelegateProvider.get());
    }
}
