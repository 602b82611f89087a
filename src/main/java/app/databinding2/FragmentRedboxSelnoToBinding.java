/*
 * Only bind methods exist, so a view tree already inflated from fragment_redbox_thought_record
 * must be passed in. The four view fields are final and set once in the constructor. The view
 * model field starts null and is filled by a subclass's setViewModel, which getViewModel reads
 * back.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.app.R;
import com.evratia.android.core.ui.view.loading.LoadingView;

import app.selnoto.viewmodel.SelnoToViewModel;

/**
 * Base binding for fragment_redbox_thought_record. It holds the loading view, button container,
 * list and action button, driven by a SelnoToViewModel.
 */
public abstract class FragmentRedboxSelnoToBinding extends ViewDataBinding {
  public final LoadingView loadingView;

  public final LinearLayout buttonContainer;

  public final RecyclerView recyclerView;

  public final AppCompatButton actionButton;

  protected SelnoToViewModel viewModel;

  protected FragmentRedboxSelnoToBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingView loadingView, LinearLayout buttonContainer,
      RecyclerView recyclerView, AppCompatButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.buttonContainer = buttonContainer;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }

  public abstract void setViewModel(SelnoToViewModel viewModel);

  public SelnoToViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The result is built over the given root, so no new views are created.
   */
  public static FragmentRedboxSelnoToBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedboxSelnoToBinding bind(View root,
      Object component) {
    // Relies on the library's registry for this layout id to pick the concrete binding, then casts
    // it; the one-argument bind uses DataBindingUtil's default component.
    return (FragmentRedboxSelnoToBinding)ViewDataBinding.bind(component, root, R.layout.fragment_redbox_thought_record);
  }
}
