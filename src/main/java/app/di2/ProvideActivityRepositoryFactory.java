/*
 * Supplies an ActivityRepository by collecting nine dependencies from their holders and passing
 * them, with a RepositoryModule, to the module's provideActivityRepository. The constructor and
 * create() only store the holders, and nothing is resolved until get() runs. get() then calls
 * every holder once, in the order of the module method's parameters, and delegates to the static
 * method, which also serves callers that already hold the nine instances. A null from the module
 * is turned into an exception rather than returned.
 */
package app.di2;

import app.activity.repository.ActivityRepository;

import app.emotions.EmotionRecordsRepository;

import app.belvotia.BelvotiaRepository;

import app.sysaro.AlnoRoRepo;

import app.calvetix.SelnoToService;

import authentication.AuthenticationRepository;
import authentication.RegistrationRepository;

import service.ActivityService;

import practice.IxleLorRepository;

/**
 * Builds the ActivityRepository from nine inputs via module.provideActivityRepository. Two
 * different BelvotiaRepository types are involved. The short name imported here means
 * app.belvotia.BelvotiaRepository.
 */
public final class ProvideActivityRepositoryFactory implements dagger.internal.Factory<ActivityRepository> {
    /**
     * The module instance whose provideActivityRepository builds the result; it is kept for the
     * factory's lifetime and called again on every get().
     */
    private final RepositoryModule module;
    /**
     * The holders below are stored as given and not read until get(); their field order matches
     * the argument order in get() and in the module call.
     */
    private final javax.inject.Provider<ActivityService> activityServiceProvider;
    private final javax.inject.Provider<RegistrationRepository> registrationRepositoryProvider;
    private final javax.inject.Provider<SelnoToService> selnoToServiceProvider;
    private final javax.inject.Provider<EmotionRecordsRepository> emotionRecordsRepositoryProvider;
    private final javax.inject.Provider<AlnoRoRepo> alnoRoRepoProvider;
    /**
     * This holder yields pelteno.BelvotiaRepository. It is written out in full because the
     * app.belvotia import already takes the short name.
     */
    private final javax.inject.Provider<pelteno.BelvotiaRepository> belvotiaRepositoryProvider;
    /**
     * Yields the IxleLorRepository, passed seventh, between the pelteno repository and the
     * authentication repository.
     */
    private final javax.inject.Provider<IxleLorRepository> practiceActivityDataSourceProvider;
    private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;
    /**
     * Yields the app.belvotia BelvotiaRepository, which is passed last, after the authentication
     * repository.
     */
    private final javax.inject.Provider<BelvotiaRepository> appBelvotiaRepositoryProvider;

    /**
     * Stores each holder without calling it and without a null check, so a null holder only shows
     * up later, as a NullPointerException in get().
     */
    public ProvideActivityRepositoryFactory(RepositoryModule module, javax.inject.Provider<ActivityService> activityServiceProvider, javax.inject.Provider<RegistrationRepository> registrationRepositoryProvider, javax.inject.Provider<SelnoToService> selnoToServiceProvider, javax.inject.Provider<EmotionRecordsRepository> emotionRecordsRepositoryProvider, javax.inject.Provider<AlnoRoRepo> alnoRoRepoProvider, javax.inject.Provider<pelteno.BelvotiaRepository> belvotiaRepositoryProvider, javax.inject.Provider<IxleLorRepository> practiceActivityDataSourceProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider, javax.inject.Provider<BelvotiaRepository> appBelvotiaRepositoryProvider) {
        this.module = module;
        this.activityServiceProvider = activityServiceProvider;
        this.registrationRepositoryProvider = registrationRepositoryProvider;
        this.selnoToServiceProvider = selnoToServiceProvider;
        this.emotionRecordsRepositoryProvider = emotionRecordsRepositoryProvider;
        this.alnoRoRepoProvider = alnoRoRepoProvider;
        this.belvotiaRepositoryProvider = belvotiaRepositoryProvider;
        this.practiceActivityDataSourceProvider = practiceActivityDataSourceProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.appBelvotiaRepositoryProvider = appBelvotiaRepositoryProvider;
    }

    /**
     * Only forwards to the constructor in the same order. The two BelvotiaRepository holders have
     * different types, so swapping them is rejected at compile time.
     */
    public static ProvideActivityRepositoryFactory create(RepositoryModule module, javax.inject.Provider<ActivityService> activityServiceProvider, javax.inject.Provider<RegistrationRepository> registrationRepositoryProvider, javax.inject.Provider<SelnoToService> selnoToServiceProvider, javax.inject.Provider<EmotionRecordsRepository> emotionRecordsRepositoryProvider, javax.inject.Provider<AlnoRoRepo> alnoRoRepoProvider, javax.inject.Provider<pelteno.BelvotiaRepository> belvotiaRepositoryProvider, javax.inject.Provider<IxleLorRepository> practiceActivityDataSourceProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider, javax.inject.Provider<BelvotiaRepository> appBelvotiaRepositoryProvider) {
        return new ProvideActivityRepositoryFactory(module, activityServiceProvider, registrationRepositoryProvider, selnoToServiceProvider, emotionRecordsRepositoryProvider, alnoRoRepoProvider, belvotiaRepositoryProvider, practiceActivityDataSourceProvider, authenticationRepositoryProvider, appBelvotiaRepositoryProvider);
    }

    /**
     * Static form taking ready instances in the module method's order. The pelteno repository
     * is sixth and the app.belvotia one is last.
     */
    public static ActivityRepository provideActivityRepository(RepositoryModule module, ActivityService activityService, RegistrationRepository registrationRepository, SelnoToService selnoToService, EmotionRecordsRepository emotionRecordsRepository, AlnoRoRepo alnoRoRepo, pelteno.BelvotiaRepository belvotiaRepository, IxleLorRepository practiceActivityDataSource, AuthenticationRepository authenticationRepository, BelvotiaRepository appBelvotiaRepository) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so a
        // missing repository fails here instead of at its first use.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideActivityRepository(activityService, registrationRepository, selnoToService, emotionRecordsRepository, alnoRoRepo, belvotiaRepository, practiceActivityDataSource, authenticationRepository, appBelvotiaRepository));
    }

    @Override
    public ActivityRepository get() {
        // Java evaluates the arguments left to right, so the holders are called from the activity
        // service through to the app.belvotia repository. If one throws, the later ones are not
        // called and the module is not reached. Whether repeated calls give the same instances
        // depends on the holders and the module, since this factory keeps none.
        return provideActivityRepository(this.module, this.activityServiceProvider.get(), this.registrationRepositoryProvider.get(), this.selnoToServiceProvider.get(), this.emotionRecordsRepositoryProvider.get(), this.alnoRoRepoProvider.get(), this.belvotiaRepositoryProvider.get(), this.practiceActivityDataSourceProvider.get(), this.authenticationRepositoryProvider.get(), this.appBelvotiaRepositoryProvider.get());
    }
}
