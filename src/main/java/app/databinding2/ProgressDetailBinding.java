/*
 * Declares the LoadingView, the RecyclerView and the ProgressDetailViewModel slot of the
 * fragment_progress_detail layout. Its static inflate helpers attach a binding to an already
 * existing root view. setViewModel and the binding logic live in subclasses.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.app.R;
import com.evratia.android.app.ui.progress.detail.ProgressDetailViewModel;
import com.evratia.android.core.ui.view.loading.LoadingView;

public abstract class ProgressDetailBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView list;

  protected ProgressDetailViewModel viewModel;

  protected ProgressDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.list = list;
  }

  public abstract void setViewModel(@Nullable ProgressDetailViewModel viewModel);

  @Nullable
  public ProgressDetailViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ProgressDetailBinding inflate(@NonNull View root) {
    // Binds the given root view rather than creating one, using DataBindingUtil's default
    // component.
    return inflate(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressDetailBinding inflate(@NonNull View root, @Nullable Object component) {
    // The cast holds only if the root came from fragment_progress_detail, the layout id passed to
    // ViewDataBinding.bind.
    return (ProgressDetailBinding) ViewDataBinding.bind(component, root,
        R.layout.fragment_progress_detail);
  }
}
