/*
 * Binds a FormFieldViewModel to a check box inside a ConstraintLayout root. Setting the view
 * model, or a change in one of its three observed LiveData values (label, option, checked), sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags and
 * refreshes only the affected check box properties. A click goes through ClickHandler to
 * _internalCallbackOnClick, which calls toggle on the current model. Bits: 0x1 label, 0x2 option,
 * 0x4 checked, 0x8 view model, 0x10 full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.alnoro.state.UiText;
import callback.ClickHandler;
import checkbox.CheckBoxBindingsKt;
import com.evratia.android.core.model.FormFieldOption;
import support.BindingIds;
import ui.form.FormFieldViewModel;

public class CheckBoxItemBinding extends AbstractCheckBoxBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x10; every
     * read and write happens under the lock on this.
     */
    private long mDirtyFlags = -1L;

    public CheckBoxItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the two views of the layout, the root at index 0 and the check box
        // at index 1; no included layouts or id table are needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }

    private CheckBoxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots this binding observes, matching local field ids 0 to 2
        // in onFieldChange.
        super(bindingComponent, root, 3
                , (CheckBox) bindings[1]
        );
        // Clears the tags that marked the views for binding; the check box tag is later reused to
        // carry the option value.
        this.checkBox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Source id 1 comes back to _internalCallbackOnClick, which does not check it because
        // there is only one callback.
        this.mCallback = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 marks a full refresh: every mask tested in executeBindings includes this bit,
            // so all three values are reread and the click listener is attached.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateLiveDataRegistration in executeBindings: 0
        // label, 1 option, 2 checked; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeErrorLiveData((LiveData<UiText>) object, fieldId);
            case 1:
                return onChangeOptionLiveData((LiveData<FormFieldOption>) object, fieldId);
            case 2:
                return onChangeCheckedLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorLiveData(LiveData<UiText> ErrorLiveData, int fieldId) {
        // Only a whole-value change (BindingIds._all) marks bit 0x1; returning true tells the base
        // class that a rebind is needed.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOptionLiveData(LiveData<FormFieldOption> OptionLiveData, int fieldId) {
        // Same rule as the label handler, for the option bit 0x2.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCheckedLiveData(LiveData<Boolean> CheckedLiveData, int fieldId) {
        // Same rule, for the checked bit 0x4.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FormFieldViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // A new model means new LiveData objects, so 0x8 is included in all three branch masks
            // in executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is handled; any other id returns false and changes nothing.
        if (BindingIds.viewModel == variableId) {
            setViewModel((FormFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormFieldViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<UiText> errorLiveData = null;
        androidx.lifecycle.LiveData<Boolean> checkedLiveData = null;
        androidx.lifecycle.LiveData<FormFieldOption> optionLiveData = null;
        Boolean errorLiveDataGetValue = null;
        UiText errorLiveDataGetValue2 = null;
        Object optionLiveDataGetValue = null;

        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Each branch mask is its own bit plus 0x8 and 0x10; e.g. after setViewModel alone the
            // flags are 0x8, which matches 0x19, 0x1a and 0x1c, so all three values are reread,
            // while a checked change alone (0x4) matches only 0x1c.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.error
                    errorLiveData = viewModel.getLabel();
                }
                // Registering slot 0 with the current LiveData, or null without a model, moves the
                // observer to the new object or drops it.
                updateLiveDataRegistration(0, errorLiveData);


                if (errorLiveData != null) {
                    // read viewModel.error.getValue()
                    errorLiveDataGetValue2 = errorLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.option
                    optionLiveData = viewModel.getOption();
                }
                updateLiveDataRegistration(1, optionLiveData);


                if (optionLiveData != null) {
                    // read viewModel.option.getValue()
                    optionLiveDataGetValue = optionLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.checked
                    checkedLiveData = viewModel.getChecked();
                }
                updateLiveDataRegistration(2, checkedLiveData);


                if (checkedLiveData != null) {
                    // read viewModel.checked.getValue()
                    errorLiveDataGetValue = checkedLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The option value becomes the check box tag, and is null when there is no model or no
            // option value.
            this.checkBox.setTag(optionLiveDataGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is attached only on a full refresh, that is after construction or after
            // invalidateAll.
            this.checkBox.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The label value is passed even when null, so the helper also receives a cleared
            // label.
            CheckBoxBindingsKt.setLabelText(this.checkBox, errorLiveDataGetValue2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            CheckBoxBindingsKt.setCheckedState(this.checkBox, errorLiveDataGetValue);
        }
    }

    public boolean hasPendingBindingsUnused() {
        return false;
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        FormFieldViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Does nothing when no view model is set.
            viewModel.toggle();
        }
    }
}
