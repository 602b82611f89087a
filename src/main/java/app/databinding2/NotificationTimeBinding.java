/*
 * Abstract data binding for a screen showing a title text, a TimePicker and a save Button, with a
 * DailyReminderViewModel variable that concrete subclasses store through setViewModel. inflate
 * supplies the default binding component. inflateWithBindingComponent then inflates
 * R.layout.fragment_notification_time and casts the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evratia.android.app.R;
import dailyreminder.ui.DailyReminderViewModel;

public abstract class NotificationTimeBinding extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final TimePicker timePicker;
    public final Button saveButton;

    // variables
    protected DailyReminderViewModel viewModel;

    protected NotificationTimeBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , TimePicker timePicker
        , Button saveButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.timePicker = timePicker;
        this.saveButton = saveButton;
    }
    /**
     * getViewModel returns only what the subclass's implementation of this method wrote into the
     * protected field.
     */
    public abstract void setViewModel(DailyReminderViewModel viewModel);

    public DailyReminderViewModel getViewModel() {
        return viewModel;
    }

    public static NotificationTimeBinding inflate(LayoutInflater inflater) {
        return inflateWithBindingComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NotificationTimeBinding inflateWithBindingComponent(LayoutInflater inflater, Object bindingComponent) {
        // The null parent and false attach flag leave the root unattached, so the caller must add
        // it to a container.
        return (NotificationTimeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification_time,
                    null, false, bindingComponent);
    }
}
