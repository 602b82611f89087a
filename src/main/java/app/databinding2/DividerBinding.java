/*
 * Holds the top and bottom divider views and a TextCellViewModel slot. A subclass supplies the
 * views through the constructor and implements setViewModel, whose stored value getViewModel
 * returns.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel4.TextCellViewModel;

public abstract class DividerBinding extends ViewDataBinding {
    public final View topDivider;
    public final View bottomDivider;
    protected TextCellViewModel viewModel;

    protected DividerBinding(Object bindingComponent, View root, int localFieldCount,
        View topDivider, View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setViewModel(TextCellViewModel viewModel);

    public TextCellViewModel getViewModel() {
        return viewModel;
    }
}
