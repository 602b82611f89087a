/*
 * Abstract data binding for the fragment_force_update layout. It holds the title text, icon and
 * message text along with an AppUpdateViewModel that a subclass applies. Both inflate methods take
 * an existing root view and bind it rather than building a new view tree.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evratia.android.app.R;

import appinit.AppUpdateViewModel;

public abstract class FragmentForceUpdateBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final AppCompatImageView iconView;

  public final AppCompatTextView messageText;

  protected AppUpdateViewModel viewModel;

  protected FragmentForceUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatImageView iconView, AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.messageText = messageText;
  }

  public abstract void setViewModel(AppUpdateViewModel viewModel);

  public AppUpdateViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentForceUpdateBinding inflate(View root) {
    return inflate(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForceUpdateBinding inflate(View root, Object component) {
    // root must already hold the fragment_force_update views; the library builds the binding
    // registered for that layout, and the result is cast here.
    return (FragmentForceUpdateBinding)ViewDataBinding.bind(component, root, R.layout.fragment_force_update);
  }
}
