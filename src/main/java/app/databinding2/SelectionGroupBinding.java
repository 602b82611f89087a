/*
 * Abstract binding for a view with a radio group and a title text, driven by a
 * FeelingSelectionViewModel held in the presenter field. The subclass implements setPresenter to
 * store it and refresh the views, and getPresenter returns the field, which is null until set.
 */
package app.databinding2;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel4.FeelingSelectionViewModel;

public abstract class SelectionGroupBinding extends ViewDataBinding {
  public final RadioGroup choiceGroup;

  public final TextView titleText;

  protected FeelingSelectionViewModel presenter;

  protected SelectionGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup choiceGroup, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choiceGroup = choiceGroup;
    this.titleText = titleText;
  }

  public abstract void setPresenter(FeelingSelectionViewModel presenter);

  public FeelingSelectionViewModel getPresenter() {
    return presenter;
  }
}
