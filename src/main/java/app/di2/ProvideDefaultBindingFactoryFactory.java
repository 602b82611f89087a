/*
 * Supplies a DefaultBindingFactory by passing a Set of ItemInflater objects to
 * AppInitModule.provideInflater. get() reads the set from its holder on each call, so the module
 * sees whatever set the holder yields at that moment. A null result throws.
 */
package app.di2;

import app.widget.DefaultBindingFactory;

import java.util.Set;

import widget.ItemInflater;

public final class ProvideDefaultBindingFactoryFactory implements dagger.internal.Factory<DefaultBindingFactory> {
    private final AppInitModule module;
    private final javax.inject.Provider<Set<ItemInflater>> setProvider;

    public ProvideDefaultBindingFactoryFactory(AppInitModule module, javax.inject.Provider<Set<ItemInflater>> setProvider) {
        this.module = module;
        this.setProvider = setProvider;
    }

    public static ProvideDefaultBindingFactoryFactory create(AppInitModule module, javax.inject.Provider<Set<ItemInflater>> setProvider) {
        return new ProvideDefaultBindingFactoryFactory(module, setProvider);
    }

    public static DefaultBindingFactory provideDefaultBindingFactory(AppInitModule module, Set<ItemInflater> set) {
        // An empty set is passed through as it is; nothing here checks its size or contents.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideInflater(set));
    }

    @Override
    public DefaultBindingFactory get() {
        return provideDefaultBindingFactory(this.module, this.setProvider.get());
    }
}
