/*
 * Abstract data binding for the fragment_edit_thought_record layout. It exposes the list
 * container, the list, the action text and the loading view, plus the SelnoToViewModel a subclass
 * applies to them. Unlike inflate, bind attaches the binding to a view tree that already exists.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.app.R;
import com.evratia.android.core.ui.view.loading.LoadingView;

import app.selnoto.viewmodel.SelnoToViewModel;

public abstract class FragmentEditSelnoToBinding extends ViewDataBinding {
  public final LinearLayout listContainer;

  public final RecyclerView recyclerView;

  public final AppCompatTextView actionText;

  public final LoadingView loadingView;

  protected SelnoToViewModel viewModel;

  protected FragmentEditSelnoToBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout listContainer, RecyclerView recyclerView,
      AppCompatTextView actionText, LoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.actionText = actionText;
    this.loadingView = loadingView;
  }

  public abstract void setViewModel(SelnoToViewModel viewModel);

  public SelnoToViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentEditSelnoToBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditSelnoToBinding bind(View root,
      Object component) {
    // ViewDataBinding.bind maps root using the binding registered for
    // fragment_edit_thought_record, and the result is cast to this base type. The one-argument
    // form passes DataBindingUtil's default component.
    return (FragmentEditSelnoToBinding)ViewDataBinding.bind(component, root, R.layout.fragment_edit_thought_record);
  }
}
