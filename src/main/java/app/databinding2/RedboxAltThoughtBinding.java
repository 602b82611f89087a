/*
 * Declares the views of the activity_redbox_alt_thought_record layout, plus a
 * SelnoToProgressViewModel slot. The static inflate methods create the binding by inflating that
 * layout, and a subclass stores the model through setViewModel.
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
import selnoto.alternative.SelnoToProgressViewModel;

public abstract class RedboxAltThoughtBinding extends ViewDataBinding {
  public final FragmentContainerView fragmentContainer;
  public final ProgressBar progressBar;
  public final ActivityHeaderView headerView;
  protected SelnoToProgressViewModel viewModel;

  protected RedboxAltThoughtBinding(Object bindingComponent, View root, int localFieldCount,
      FragmentContainerView fragmentContainer, ProgressBar progressBar,
      ActivityHeaderView headerView) {
    super(bindingComponent, root, localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.progressBar = progressBar;
    this.headerView = headerView;
  }

  /**
   * Uses the default DataBindingComponent for callers that have no custom component.
   */
  public static RedboxAltThoughtBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RedboxAltThoughtBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view to its own
    // hierarchy. The cast relies on the layout producing this binding type.
    return (RedboxAltThoughtBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_redbox_alt_thought_record, null, false, component);
  }

  /**
   * The subclass implements this and keeps the model in viewModel, which getViewModel returns.
   */
  public abstract void setViewModel(SelnoToProgressViewModel viewModel);

  public SelnoToProgressViewModel getViewModel() {
    return viewModel;
  }
}
