/*
 * Abstract binding that exposes the text view and a TextContentViewModel, which a subclass sets
 * and getViewModel returns.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.TextContentViewModel;

/**
 * Views of item_activity_text_content_widget: the text view, filled from a TextContentViewModel.
 */
public abstract class TextViewBinding extends ViewDataBinding {
    public final TextView textView;

    /**
     * Null until setViewModel stores a model.
     */
    @Nullable
    protected TextContentViewModel viewModel;

    /**
     * localFieldCount passes to ViewDataBinding unchanged; textView is kept as given.
     */
    protected TextViewBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable TextContentViewModel viewModel);

    @Nullable
    public TextContentViewModel getViewModel() {
        return viewModel;
    }
}
