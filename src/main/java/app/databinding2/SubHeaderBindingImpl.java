/*
 * Shows the view model's LiveData text in the sub-header's TextView and keeps it current. Setting
 * the model sets a dirty bit and schedules a rebind. executeBindings then points observation slot
 * 0 at the model's text LiveData and copies its current value. A later emission comes back through
 * onFieldChange, which marks the text dirty so that another pass follows.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.res.resourceids.BR;
import app.viewmodel4.TextInputViewModel;

/**
 * Binds the view model's text to the sub-header's text view.
 */
public class SubHeaderBindingImpl extends SubHeaderBinding {

    // flag 0 (0x1L): viewModel.text, flag 1 (0x2L): viewModel, flag 2 (0x4L): null
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final TextView text;

    public SubHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots, the root at 0 and the text view at 1; both are found by tag because no id map
        // is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SubHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, where executeBindings registers the text LiveData.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        text = (TextView) bindings[1];
        text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment drops the all-ones starting value, so after the constructor the flags
            // read 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((TextInputViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TextInputViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 counts as a change of the text LiveData; anything else
        // returns false and triggers no rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the model is read, so a change that arrives during this
            // pass sets a bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        // Each pass rereads the model and its text whichever bit was set; a null model gives null
        // LiveData.
        LiveData<String> textData = mViewModel != null ? mViewModel.getText() : null;
        // Moves the slot 0 observer to the current LiveData, or removes it when that is null, so a
        // replaced model stops updating the view.
        updateLiveDataRegistration(0, textData);
        // A null model, null LiveData or an unset value all clear the text.
        text.setText(textData != null ? textData.getValue() : null);
    }
}
