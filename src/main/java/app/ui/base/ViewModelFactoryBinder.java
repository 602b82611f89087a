/*
 * Assigns the ViewModelProvider.Factory field of a BaseActivity, overwriting any earlier value.
 */
package app.ui.base;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryBinder {
  public static void bindFactory(BaseActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
