/*
 * Gives typed access to the activity_edit_belvotia layout's single fragment container and inflates
 * that layout into a new binding. The one-argument inflate passes the default binding component to
 * the two-argument overload, which does the actual inflation.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.evratia.android.app.R;

public abstract class ActivityEditBelvotiaBinding extends ViewDataBinding {
  public final FragmentContainerView fragmentContainer;

  protected ActivityEditBelvotiaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  public static ActivityEditBelvotiaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditBelvotiaBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_belvotia, null, false, component);
  }
}
