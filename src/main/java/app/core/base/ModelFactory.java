package app.core.base;

import java.util.Set;

import app.therapy.TherapyDataSource;
import authentication.AuthenticationRepository;
import factory.InstanceFactory;
import provider.InstanceProvider;

/**
 * Builds a JournalExamplesViewModel from a set of TherapyDataSource instances and an
 * AuthenticationRepository.
 */
public final class ModelFactory implements InstanceFactory<JournalExamplesViewModel> {
    private final InstanceProvider<Set<TherapyDataSource>> therapyDataSourcesProvider;

    private final InstanceProvider<AuthenticationRepository> authRepositoryProvider;

    public ModelFactory(InstanceProvider<Set<TherapyDataSource>> therapyDataSourcesProvider, InstanceProvider<AuthenticationRepository> authRepositoryProvider) {
        this.therapyDataSourcesProvider = therapyDataSourcesProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public JournalExamplesViewModel get() {
        // Each call asks both providers again, so whether instances are shared depends entirely on
        // those providers.
        return newInstance(therapyDataSourcesProvider.get(), authRepositoryProvider.get());
    }

    public static ModelFactory create(InstanceProvider<Set<TherapyDataSource>> therapyDataSourcesProvider, InstanceProvider<AuthenticationRepository> authRepositoryProvider) {
        return new ModelFactory(therapyDataSourcesProvider, authRepositoryProvider);
    }

    /**
     * Builds directly from dependencies that are already resolved, bypassing the providers.
     */
    public static JournalExamplesViewModel newInstance(Set<TherapyDataSource> therapyDataSources, AuthenticationRepository authRepository) {
        return new JournalExamplesViewModel(therapyDataSources, authRepository);
    }
}
