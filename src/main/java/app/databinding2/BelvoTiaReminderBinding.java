/*
 * Abstract binding whose getViewModel only reads the protected mViewModel field, so it returns
 * null until an implementing setViewModel writes that field.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.TitleSubtitleViewModel;

/**
 * Binding of item_goal_sheet_reminder, whose layout holds only its root view and the viewModel variable.
 */
public abstract class BelvoTiaReminderBinding extends ViewDataBinding {
    @Nullable
    protected TitleSubtitleViewModel mViewModel;

    protected BelvoTiaReminderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Only declared here, so storing the model and scheduling any rebind are left to the
     * implementing class.
     */
    public abstract void setViewModel(@Nullable TitleSubtitleViewModel viewModel);

    @Nullable
    public TitleSubtitleViewModel getViewModel() {
        return mViewModel;
    }
}
