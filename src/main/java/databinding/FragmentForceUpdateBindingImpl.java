/*
 * Shows a forced-update screen whose message follows the view model's error LiveData and whose
 * update button opens the store through the view model. The click listener is set once in the
 * constructor and reads the viewModel field when clicked, so swapping or clearing the view model
 * needs no rebind for it. Text changes arrive through onFieldChange on slot 0, which the
 * constructor reserves with a local field count of 1. setViewModel and invalidateAll each set
 * their own bit, and executeBindings fetches and re-registers the LiveData whenever any of the
 * three bits is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import app.databinding2.FragmentForceUpdateBinding;
import app.res.resourceids.BR;
import appinit.AppUpdateViewModel;
import com.evratia.android.app.R;

/**
 * Binding of the fragment_force_update layout: the message shows the view model's
 * errorMessageLiveData (observed slot 0), and the update button calls its openStore().
 * Dirty bits: 0x1 is the message, 0x2 a new view model, 0x4 a full invalidate.
 */
public class FragmentForceUpdateBindingImpl extends FragmentForceUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.icon_view, 2);
        sViewsWithIds.put(R.id.message_text, 3);
        sViewsWithIds.put(R.id.update_button, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final AppCompatButton updateButton;

    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1;

    public FragmentForceUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentForceUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.updateButton = (AppCompatButton) bindings[4];
        // With a null view model the click does nothing instead of throwing.
        this.updateButton.setOnClickListener(v -> {
            AppUpdateViewModel current = this.viewModel;
            if (current != null) current.openStore();
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
            setViewModel((AppUpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AppUpdateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change on slot 0 counts; returning true makes the base class
        // schedule a rebind, and any other slot or field id is ignored.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        // Example: after setViewModel the flags are 0x2, and 0x2 & 0x7 is nonzero, so the current
        // LiveData is fetched and slot 0 observes it in place of any earlier one. Its value
        // becomes the message text, or null when there is no view model or no LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<String> message = viewModel != null ? viewModel.getErrorMessageLiveData() : null;
            updateLiveDataRegistration(0, message);
            TextViewBindingAdapter.setText(messageText, message != null ? message.getValue() : null);
        }
    }
}
