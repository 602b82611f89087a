/*
 * Abstract data binding holding a root layout, a SummaryControlsBinding header, a loading view, an
 * empty-state text, a RecyclerView and a count text, tied to a TherapyContentViewModel. A subclass
 * supplies the view references through the constructor and implements setViewModel. The static
 * inflate methods attach a binding to an existing view through bind rather than creating new
 * views.
 */
package app.ui.summary;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.core.ui.view.loading.LoadingView;

import app.databinding.SummaryControlsBinding;
import content.action.TherapyContentViewModel;
import res.LayoutIds;

public abstract class RecyclerLoadingBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final SummaryControlsBinding headerView;

  public final LoadingView loadingView;

  public final TextView emptyText;

  public final RecyclerView recyclerView;

  public final TextView countText;

  protected TherapyContentViewModel mViewModel;

  protected RecyclerLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, SummaryControlsBinding headerView, LoadingView loadingView,
      TextView emptyText, RecyclerView recyclerView, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerView = headerView;
    this.loadingView = loadingView;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.countText = countText;
  }

  public abstract void setViewModel(TherapyContentViewModel viewModel);

  /**
   * Uses the app-wide default DataBindingComponent, which is null when none has been set.
   */
  public static RecyclerLoadingBinding inflate(View view) {
    return inflate(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerLoadingBinding inflate(View view, Object bindingComponent) {
    // Binds the given view against the recyclerLoading layout id; the cast assumes that layout
    // maps to this binding class and throws ClassCastException otherwise.
    return (RecyclerLoadingBinding)bind(bindingComponent, view, LayoutIds.recyclerLoading);
  }
}
