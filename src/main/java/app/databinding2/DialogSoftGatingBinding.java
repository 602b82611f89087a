/*
 * Abstract data binding for the dialog_soft_gating layout. It holds the title and message texts,
 * the icon, and the primary and secondary buttons as public fields, together with a
 * SessionGateViewModel. Storing and applying the view model is left to the subclass's
 * setViewModel, and getViewModel returns the stored field, which is null until set. inflate
 * creates a parentless view tree and returns the binding the library maps to that layout, using
 * the default component unless one is given.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evratia.android.app.R;

import app.dialog.SessionGateViewModel;

public abstract class DialogSoftGatingBinding extends ViewDataBinding {
  public final TextView titleText;

  public final AppCompatImageView iconView;

  public final Button primaryButton;

  public final TextView messageText;

  public final Button secondaryButton;

  protected SessionGateViewModel viewModel;

  protected DialogSoftGatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, AppCompatImageView iconView, Button primaryButton, TextView messageText,
      Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.primaryButton = primaryButton;
    this.messageText = messageText;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setViewModel(SessionGateViewModel viewModel);

  public SessionGateViewModel getViewModel() {
    return viewModel;
  }

  public static DialogSoftGatingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSoftGatingBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_soft_gating, null, false, component);
  }
}
