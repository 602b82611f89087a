/*
 * Abstract data binding for a layout with a root layout, an image, a loading view, a fragment
 * container, a progress bar, an action button and a toolbar, driven by a TherapyViewerViewModel.
 * Subclasses supply the concrete views through the constructor and implement setViewModel;
 * ToolbarLoadingBindingImpl in this package is one such subclass. Unlike the recycler binding, the
 * static inflate methods here create a fresh view tree from the toolbarLoading layout.
 */
package app.ui.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.evratia.android.core.ui.view.loading.LoadingView;

import content.action.TherapyViewerViewModel;
import res.LayoutIds;

public abstract class ToolbarLoadingBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView imageView;

  public final LoadingView loadingView;

  public final FragmentContainerView fragmentContainer;

  public final ProgressBar progressBar;

  public final AppCompatButton actionButton;

  public final MaterialToolbar toolbar;

  /**
   * Last view model given to setViewModel; ToolbarLoadingBindingImpl reads it both when binding
   * values and when handling clicks.
   */
  protected TherapyViewerViewModel mViewModel;

  protected ToolbarLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView, LoadingView loadingView,
      FragmentContainerView fragmentContainer, ProgressBar progressBar, AppCompatButton actionButton,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.fragmentContainer = fragmentContainer;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(TherapyViewerViewModel viewModel);

  /**
   * Inflates with the default DataBindingComponent; the result has no parent, so the caller must
   * add its root view to a hierarchy.
   */
  public static ToolbarLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarLoadingBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent with attachToParent false returns the layout's root detached, without layout
    // params resolved against any parent.
    return (ToolbarLoadingBinding)inflateInternal(inflater, LayoutIds.toolbarLoading, null, false, bindingComponent);
  }
}
