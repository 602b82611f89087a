/*
 * Builds JournalExamplesViewModel instances as a Dagger factory. get() takes a set of
 * TherapyDataSource values and an AuthenticationRepository from the two stored providers and
 * passes them to newInstance, which calls the view model constructor. create wraps two providers
 * in a new factory. newInstance can also be called directly when both dependencies are already at
 * hand.
 */
package app.core.base;

import java.util.Set;

import app.therapy.TherapyDataSource;
import authentication.AuthenticationRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelFactory implements Factory<JournalExamplesViewModel> {
    private final Provider<Set<TherapyDataSource>> therapyDataSourcesProvider;

    private final Provider<AuthenticationRepository> authRepositoryProvider;

    public ModelFactory(Provider<Set<TherapyDataSource>> therapyDataSourcesProvider, Provider<AuthenticationRepository> authRepositoryProvider) {
        this.therapyDataSourcesProvider = therapyDataSourcesProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public JournalExamplesViewModel get() {
        // Both providers are queried on each call, not in the constructor, so what each new view
        // model receives depends on how those providers are scoped.
        return newInstance(therapyDataSourcesProvider.get(), authRepositoryProvider.get());
    }

    public static ModelFactory create(Provider<Set<TherapyDataSource>> therapyDataSourcesProvider, Provider<AuthenticationRepository> authRepositoryProvider) {
        return new ModelFactory(therapyDataSourcesProvider, authRepositoryProvider);
    }

    public static JournalExamplesViewModel newInstance(Set<TherapyDataSource> therapyDataSources, AuthenticationRepository authRepository) {
        return new JournalExamplesViewModel(therapyDataSources, authRepository);
    }
}
