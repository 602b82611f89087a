/*
 * Base binding for a layout with a single MaterialButton and a ButtonItemViewModel variable;
 * getViewModel returns the protected field, and setViewModel is left to subclasses.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ButtonItemViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class MaterialButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  protected ButtonItemViewModel viewModel;

  protected MaterialButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setViewModel(@Nullable ButtonItemViewModel viewModel);

  @Nullable
  public ButtonItemViewModel getViewModel() {
    return viewModel;
  }
}
