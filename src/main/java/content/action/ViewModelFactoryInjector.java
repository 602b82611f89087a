package content.action;

import androidx.lifecycle.ViewModelProvider;

/**
 * Writes the ViewModelProvider.Factory value straight into the field, so that field must stay visible within
 * content.action.
 */
public final class ViewModelFactoryInjector {
    public static void injectViewModelFactory(TherapyContentViewModel instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
