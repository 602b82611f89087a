/*
 * Abstract binding that carries a TextInputViewModel; the concrete binding stores it and
 * getViewModel reads it back.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.TextInputViewModel;

/**
 * Binding of item_activity_subheader_widget: the sub-header's text, bound to its viewModel variable.
 */
public abstract class SubHeaderBinding extends ViewDataBinding {
    /**
     * Null until a model is set; SubHeaderBindingImpl reads it on every bind pass.
     */
    @Nullable
    protected TextInputViewModel mViewModel;

    protected SubHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable TextInputViewModel viewModel);

    @Nullable
    public TextInputViewModel getViewModel() {
        return mViewModel;
    }
}
