/*
 * Base for a layout with yes, no and reset buttons in a toggle group, a title view and an HTML
 * content list. It holds two bound variables: actionHandler (a TimePickerHolder) and stateHolder
 * (a TimePickerWidgetViewModel). Subclasses implement the setters that fill these fields. The
 * getters read the fields back and return null until a setter has stored a value.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.ui.timepicker.TimePickerHolder;
import app.ui.timepicker.TimePickerWidgetViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.evratia.android.formfields.html.HtmlContentListView;

public abstract class ToggleButtonsBinding extends ViewDataBinding {

    public final MaterialButton yesButton;

    public final MaterialButton noButton;

    public final MaterialButton resetButton;

    public final HtmlContentListView contentList;

    public final MaterialButtonToggleGroup toggleGroup;

    public final AppCompatTextView titleView;

    protected TimePickerHolder actionHandler;

    protected TimePickerWidgetViewModel stateHolder;

    /**
     * The views come from the subclass's binding slots, and localFieldCount is how many LiveData
     * slots the subclass observes.
     */
    protected ToggleButtonsBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton yesButton, MaterialButton noButton, MaterialButton resetButton, HtmlContentListView contentList, MaterialButtonToggleGroup toggleGroup, AppCompatTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.yesButton = yesButton;
        this.noButton = noButton;
        this.resetButton = resetButton;
        this.contentList = contentList;
        this.toggleGroup = toggleGroup;
        this.titleView = titleView;
    }

    public abstract void setActionHandler(@Nullable final TimePickerHolder actionHandler);

    @Nullable
    public TimePickerHolder getActionHandler() {
        return actionHandler;
    }

    public abstract void setStateHolder(@Nullable final TimePickerWidgetViewModel stateHolder);

    @Nullable
    public TimePickerWidgetViewModel getStateHolder() {
        return stateHolder;
    }
}
