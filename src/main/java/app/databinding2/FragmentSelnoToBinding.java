/*
 * Base binding for the fragment_thought_record layout. It exposes the loading view, content
 * layout, empty-state text, header, add button and record list, plus a SelnoToListViewModel.
 * Callers bind an already inflated view with bind(view), which passes the default binding
 * component to the deprecated overload. Subclasses implement setViewModel, and getViewModel
 * returns the protected field.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.selnoto.list.SelnoToListViewModel;
import com.evratia.android.app.ui.widget.ActivityHeaderView;
import com.evratia.android.core.ui.view.loading.LoadingView;

public abstract class FragmentSelnoToBinding extends ViewDataBinding {
  public final LoadingView loadingView;

  public final ConstraintLayout contentLayout;

  public final TextView emptyText;

  public final ActivityHeaderView headerView;

  public final FloatingActionButton addButton;

  public final RecyclerView recordList;

  /**
   * Java's default leaves this null until a subclass's setViewModel assigns it.
   */
  protected SelnoToListViewModel viewModel;

  protected FragmentSelnoToBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingView loadingView, ConstraintLayout contentLayout,
      TextView emptyText, ActivityHeaderView headerView, FloatingActionButton addButton,
      RecyclerView recordList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.headerView = headerView;
    this.addButton = addButton;
    this.recordList = recordList;
  }

  public abstract void setViewModel(SelnoToListViewModel viewModel);

  public SelnoToListViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentSelnoToBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelnoToBinding bind(View view, Object component) {
    // Binds the given view as the fragment_thought_record layout and casts the result, so the view
    // must come from that layout for the cast to hold.
    return (FragmentSelnoToBinding)ViewDataBinding.bind(component, view, R.layout.fragment_thought_record);
  }
}
