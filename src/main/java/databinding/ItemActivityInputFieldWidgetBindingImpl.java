/*
 * Binds an input field widget's layout to an EntryViewModel, so that two LiveData values drive the
 * edit text's text and the input layout's hint. Each LiveData has its own observed slot and dirty
 * bit, so a change in one re-runs only its own branch. A new view model or a full invalidate
 * re-runs both branches. executeBindings fetches each LiveData again, re-registers it in its slot
 * and applies its current value, or null when the view model or the LiveData is missing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import app.databinding2.TextInputBinding;
import app.res.resourceids.BR;
import app.viewmodel4.EntryViewModel;
import com.evratia.android.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of the item_activity_input_field_widget layout: the edit text shows the view model's text (its error
 * LiveData, which takes the raw text; observed slot 0) and the input layout its hint (slot 1).
 * Dirty bits: 0x1 the text, 0x2 the hint, 0x4 a new view model, 0x8 a full invalidate.
 */
public class ItemActivityInputFieldWidgetBindingImpl extends TextInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_input, 1);
        sViewsWithIds.put(R.id.text_input_layout, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemActivityInputFieldWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemActivityInputFieldWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves slots 0 and 1 for the two LiveData registrations.
        super(bindingComponent, root, 2
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EntryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == BR._all) {
            synchronized (this) {
                // Turns the slot into its bit by shifting: slot 0 gives 0x1 and slot 1 gives 0x2.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xd is 0x1, 0x4 and 0x8 combined. Example: a hint change sets 0x2, and 0x2 & 0xd is
        // zero, so the text is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<String> text = viewModel != null ? viewModel.getError() : null;
            updateLiveDataRegistration(0, text);
            TextViewBindingAdapter.setText(textInput, text != null ? text.getValue() : null);
        }
        // 0xe is 0x2, 0x4 and 0x8 combined, so a text change alone (0x1) skips this branch.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<String> hint = viewModel != null ? viewModel.getHint() : null;
            updateLiveDataRegistration(1, hint);
            textInputLayout.setHint(hint != null ? hint.getValue() : null);
        }
    }
}
