package content.action;

import androidx.lifecycle.b1_2;

/**
 * Writes the b1_2.b_2 value straight into the field, so that field must stay visible within
 * content.action.
 */
public final class ViewModelFactoryInjector {
    public static void injectViewModelFactory(TherapyContentViewModel instance, b1_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
