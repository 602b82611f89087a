/*
 * Assigns the ViewModelProvider.Factory field of a BaseDialogFragment, overwriting any earlier
 * value.
 */
package app.ui.base;

import androidx.lifecycle.ViewModelProvider;

public final class DialogViewModelFactoryBinder {
  public static void bindFactory(BaseDialogFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
