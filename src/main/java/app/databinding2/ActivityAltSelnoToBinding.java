/*
 * Abstract data binding for the activity_alt_thought_record layout. It exposes the fragment
 * container, header view and progress bar as public fields, and holds the SelnoToHeaderViewModel
 * that a subclass applies to them. The static inflate methods build a new view tree from the
 * layout and return the concrete binding for it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.ActivityHeaderView;

import app.ui.selnoto.SelnoToHeaderViewModel;

public abstract class ActivityAltSelnoToBinding extends ViewDataBinding {
  public final FragmentContainerView fragmentContainer;

  public final ActivityHeaderView headerView;

  public final ProgressBar progressBar;

  /**
   * Written only through setViewModel in the subclass, so getViewModel returns whatever was set
   * last, which may be null.
   */
  protected SelnoToHeaderViewModel viewModel;

  protected ActivityAltSelnoToBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentContainer,
      ActivityHeaderView headerView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.headerView = headerView;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(SelnoToHeaderViewModel viewModel);

  public SelnoToHeaderViewModel getViewModel() {
    return viewModel;
  }

  public static ActivityAltSelnoToBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAltSelnoToBinding inflate(LayoutInflater inflater,
      Object component) {
    // Because null is passed as the parent and attaching is off, the returned root has no parent
    // yet.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_alt_thought_record, null, false, component);
  }
}
