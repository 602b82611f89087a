package app.di2;

import androidx.lifecycle.ViewModel;

import java.util.Map;

/**
 * Despite the name, this yields a DaggerViewModelFactory built over a map from ViewModel class to
 * a holder of that ViewModel.
 */
public final class HolderFactory implements us.e_2<DaggerViewModelFactory> {
    private final du.a_2<Map<Class<? extends ViewModel>, du.a_2<ViewModel>>> viewModelFactoriesProvider;

    public HolderFactory(du.a_2<Map<Class<? extends ViewModel>, du.a_2<ViewModel>>> viewModelFactoriesProvider) {
        this.viewModelFactoriesProvider = viewModelFactoriesProvider;
    }

    public static HolderFactory create(du.a_2<Map<Class<? extends ViewModel>, du.a_2<ViewModel>>> viewModelFactoriesProvider) {
        return new HolderFactory(viewModelFactoriesProvider);
    }

    public static DaggerViewModelFactory newInstance(Map<Class<? extends ViewModel>, du.a_2<ViewModel>> map) {
        return new DaggerViewModelFactory(map);
    }

    @Override
    public DaggerViewModelFactory get() {
        // Every get() constructs a new DaggerViewModelFactory; none is cached here.
        return newInstance(this.viewModelFactoriesProvider.get());
    }
}
