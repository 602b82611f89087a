/*
 * Abstract data-binding base for a layout that holds one CheckBox. It exposes that view and the
 * current CheckBoxViewModel, and leaves setViewModel to the concrete binding, which stores the
 * model into mViewModel and schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import checkbox.CheckBoxViewModel;

public abstract class CheckBoxBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  protected CheckBoxViewModel mViewModel;

  protected CheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  public abstract void setViewModel(CheckBoxViewModel viewModel);

  public CheckBoxViewModel getViewModel() {
    return mViewModel;
  }
}
