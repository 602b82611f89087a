/*
 * Assigns the ViewModelProvider.Factory field of a BaseBottomSheetDialogFragment, overwriting any
 * earlier value.
 */
package app.ui.base;

import androidx.lifecycle.ViewModelProvider;

public final class BottomSheetViewModelFactoryBinder {
  public static void bindFactory(BaseBottomSheetDialogFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
