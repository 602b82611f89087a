/*
 * Abstract data binding for the dialog_hard_gating layout. It exposes the title and description
 * texts, the action button and the list as public fields, along with the SessionActivityViewModel
 * that the subclass binds. inflate builds the view tree from the layout and returns the concrete
 * binding, and getViewModel returns whatever setViewModel stored last.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.app.R;

import app.dialog.SessionActivityViewModel;

public abstract class DialogHardGatingBinding extends ViewDataBinding {
  public final TextView descriptionText;

  public final Button actionButton;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  protected SessionActivityViewModel viewModel;

  protected DialogHardGatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionText, Button actionButton, RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public abstract void setViewModel(SessionActivityViewModel viewModel);

  public SessionActivityViewModel getViewModel() {
    return viewModel;
  }

  public static DialogHardGatingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHardGatingBinding inflate(LayoutInflater inflater,
      Object component) {
    // The root comes back with no parent, since null is passed as the parent and attaching is off.
    // The overload without a component uses DataBindingUtil's default component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_hard_gating, null, false, component);
  }
}
