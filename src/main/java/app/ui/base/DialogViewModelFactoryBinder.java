package app.ui.base;

import androidx.lifecycle.b1_2;

public final class DialogViewModelFactoryBinder {
  /**
   * Overwrites the dialog's viewModelFactory field with the given value, without a null check.
   */
  public static void bindFactory(BaseDialogFragment instance, b1_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
