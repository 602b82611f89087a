/*
 * Holds a TextInputEditText and its TextInputLayout, plus an EntryViewModel slot. A subclass
 * passes the two views in through the constructor and implements setViewModel, whose stored value
 * getViewModel returns.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel4.EntryViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputBinding extends ViewDataBinding {
    public final TextInputEditText textInput;
    public final TextInputLayout textInputLayout;
    protected EntryViewModel viewModel;

    protected TextInputBinding(Object bindingComponent, View root, int localFieldCount,
        TextInputEditText textInput, TextInputLayout textInputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.textInput = textInput;
        this.textInputLayout = textInputLayout;
    }

    /**
     * Implemented by the subclass, which keeps the model in viewModel.
     */
    public abstract void setViewModel(EntryViewModel viewModel);

    public EntryViewModel getViewModel() {
        return viewModel;
    }
}
