/*
 * Base data-binding type for a layout driven by a SpacerViewModel, with no named child views.
 * Subclasses implement setViewModel; SpaceBinding stores the model in mViewModel, which
 * getViewModel returns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.form.SpacerViewModel;

public abstract class AbstractSpaceBinding extends ViewDataBinding {

    protected SpacerViewModel mViewModel;


    protected AbstractSpaceBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }


    /**
     * Sets the viewModel
     *
     * @param viewModel the viewModel
     */
    public abstract void setViewModel(SpacerViewModel viewModel);

    public SpacerViewModel getViewModel() {
        return mViewModel;
    }
}
