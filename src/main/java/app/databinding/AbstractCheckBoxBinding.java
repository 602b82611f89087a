/*
 * Base data-binding type that exposes one CheckBox and holds a FormFieldViewModel. Subclasses
 * implement setViewModel; CheckBoxItemBinding stores the model in mViewModel, which getViewModel
 * returns.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import ui.form.FormFieldViewModel;

public abstract class AbstractCheckBoxBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    /**
     * Null until a subclass's setViewModel stores a model.
     */
    protected FormFieldViewModel mViewModel;


    protected AbstractCheckBoxBinding(Object bindingComponent, View root, int localFieldCount
            , CheckBox checkBox
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }


    /**
     * Sets the viewModel
     *
     * @param viewModel the viewModel
     */
    public abstract void setViewModel(FormFieldViewModel viewModel);

    public FormFieldViewModel getViewModel() {
        return mViewModel;
    }
}
