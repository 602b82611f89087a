/*
 * Supplies a DaggerViewModelFactory by reading a map from ViewModel classes to their providers and
 * passing it to the DaggerViewModelFactory constructor. No module is involved, and get() builds a
 * new factory on each call.
 */
package app.di2;

import androidx.lifecycle.ViewModel;

import java.util.Map;

public final class HolderFactory implements dagger.internal.Factory<DaggerViewModelFactory> {
    private final javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelFactoriesProvider;

    public HolderFactory(javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelFactoriesProvider) {
        this.viewModelFactoriesProvider = viewModelFactoriesProvider;
    }

    public static HolderFactory create(javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelFactoriesProvider) {
        return new HolderFactory(viewModelFactoriesProvider);
    }

    public static DaggerViewModelFactory newInstance(Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> map) {
        return new DaggerViewModelFactory(map);
    }

    @Override
    public DaggerViewModelFactory get() {
        // The map holder is read inside get(), not in the constructor, so the map used is whatever
        // the holder yields at the moment of each request.
        return newInstance(this.viewModelFactoriesProvider.get());
    }
}
