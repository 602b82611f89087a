/*
 * Base binding for the meal dialog layout. It holds the nine views the layout exposes and the
 * current AlnoRoMealModalViewModel. The generated subclass fills these fields from the inflated
 * view tree and implements setViewModel, which stores the model in the protected field that
 * getViewModel reads. Inflation passes the default component to the deprecated overload, which
 * inflates the dialog_symptom_diary_meal layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.alnoro.viewmodel.AlnoRoMealModalViewModel;

import com.evratia.android.app.R;
import com.evratia.android.core.ui.view.custom.ImageBottomLabelView;

public abstract class DialogAlnoRoMealBinding extends ViewDataBinding {
  public final ImageBottomLabelView firstMealView;

  public final ImageBottomLabelView secondMealView;

  public final ImageBottomLabelView thirdMealView;

  public final ImageBottomLabelView fourthMealView;

  public final AppCompatTextView leftLabel;

  public final AppCompatTextView rightLabel;

  public final LinearLayout mealSelectGroup;

  public final Button saveButton;

  public final TimePicker timePicker;

  /**
   * Null until setViewModel assigns it; DialogAlnoRoMealBindingImpl reads it on every bind pass
   * and on every click.
   */
  protected AlnoRoMealModalViewModel viewModel;

  protected DialogAlnoRoMealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageBottomLabelView firstMealView, ImageBottomLabelView secondMealView,
      ImageBottomLabelView thirdMealView, ImageBottomLabelView fourthMealView,
      AppCompatTextView leftLabel, AppCompatTextView rightLabel, LinearLayout mealSelectGroup,
      Button saveButton, TimePicker timePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstMealView = firstMealView;
    this.secondMealView = secondMealView;
    this.thirdMealView = thirdMealView;
    this.fourthMealView = fourthMealView;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.mealSelectGroup = mealSelectGroup;
    this.saveButton = saveButton;
    this.timePicker = timePicker;
  }

  /**
   * The implementation stores the model, marks every view-model-dependent value dirty and requests
   * a rebind.
   */
  public abstract void setViewModel(AlnoRoMealModalViewModel viewModel);

  public AlnoRoMealModalViewModel getViewModel() {
    return viewModel;
  }

  public static DialogAlnoRoMealBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAlnoRoMealBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and attachToParent false, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_symptom_diary_meal, null, false, component);
  }
}
