/*
 * Supplies an ActivityCallback by handing an ActivityRepository to
 * RepositoryModule.bindActivityRepository. get() pulls the repository from its holder and calls
 * the static method, which rejects a null result through Dagger's checkNotNullFromProvides.
 */
package app.di2;

import app.activity.repository.ActivityRepository;

import app.callback2.ActivityCallback;

public final class ProvideActivityCallbackFactory implements dagger.internal.Factory<ActivityCallback> {
    private final RepositoryModule module;
    private final javax.inject.Provider<ActivityRepository> activityRepositoryProvider;

    public ProvideActivityCallbackFactory(RepositoryModule module, javax.inject.Provider<ActivityRepository> activityRepositoryProvider) {
        this.module = module;
        this.activityRepositoryProvider = activityRepositoryProvider;
    }

    public static ProvideActivityCallbackFactory create(RepositoryModule module, javax.inject.Provider<ActivityRepository> activityRepositoryProvider) {
        return new ProvideActivityCallbackFactory(module, activityRepositoryProvider);
    }

    public static ActivityCallback provideActivityCallback(RepositoryModule module, ActivityRepository activityRepository) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // any value this factory returns is non-null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindActivityRepository(activityRepository));
    }

    @Override
    public ActivityCallback get() {
        return provideActivityCallback(this.module, this.activityRepositoryProvider.get());
    }
}
