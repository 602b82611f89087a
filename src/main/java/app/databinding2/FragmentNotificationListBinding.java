/*
 * Base binding for the fragment_notification_list layout. It holds the title, description,
 * subtitle and switch views and the current ReminderSettingsViewModel. It binds an already
 * inflated view rather than inflating one. The generated subclass implements setViewModel and
 * fills the view fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import dailyreminder.ui.ReminderSettingsViewModel;

import com.evratia.android.app.R;

public abstract class FragmentNotificationListBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView descriptionText;

  public final TextView subtitleText;

  public final SwitchCompat reminderSwitch;

  /**
   * Null until setViewModel assigns it; getViewModel returns it as is.
   */
  protected ReminderSettingsViewModel viewModel;

  protected FragmentNotificationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView descriptionText, TextView subtitleText,
      SwitchCompat reminderSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.subtitleText = subtitleText;
    this.reminderSwitch = reminderSwitch;
  }

  public abstract void setViewModel(ReminderSettingsViewModel viewModel);

  public ReminderSettingsViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentNotificationListBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationListBinding bind(View view, Object component) {
    // Looks up or builds the binding for this view under the notification list layout and casts it
    // to this type.
    return (FragmentNotificationListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_notification_list);
  }
}
