/*
 * Binds a SpacerViewModel's height LiveData to a Space view that is the layout's root. A height
 * change sets bit 0x1 through onFieldChange, setViewModel sets 0x2 and invalidateAll sets 0x4.
 * executeBindings takes and clears these bits under the lock, re-registers the height LiveData in
 * slot 0 and passes its current value to SpaceBindingsKt.bindHeight whenever any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import support.BindingIds;
import ui.form.SpacerViewModel;
import viewbinding.SpaceBindingsKt;

public class SpaceBinding extends AbstractSpaceBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final Space mboundView0;
    private long mDirtyFlags = -1L;

    public SpaceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes,
                sViewsWithIds));
    }

    private SpaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 LiveData slot, used for the height.
        super(bindingComponent, root, 1);
        this.mboundView0 = (Space) bindings[0];
        this.mboundView0.setTag(null);


        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-refresh bit.
            mDirtyFlags = 4L;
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
        // Only slot 0 exists; it is filled by updateLiveDataRegistration in executeBindings, and
        // any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeHeightLiveData((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeightLiveData(LiveData<Integer> HeightLiveData, int fieldId) {
        // Only a whole-value change (BindingIds._all) marks bit 0x1; returning true makes the base
        // class request a rebind.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SpacerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // A new model brings a new height LiveData, which the next executeBindings registers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((SpacerViewModel) variable);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpacerViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<Integer> heightLiveData = null;
        Integer heightLiveDataGetValue = null;

        // 0x7 covers all three bits, so every pass with any flag set rereads and rebinds the
        // height; e.g. a height change (0x1) and a new model (0x2) follow the same path.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.height
                heightLiveData = viewModel.getHeight();
            }
            // Registering slot 0 with the current LiveData moves the observer when the model
            // changed, and with null when there is no model, so no old height stays observed.
            updateLiveDataRegistration(0, heightLiveData);


            if (heightLiveData != null) {
                // read viewModel.height.getValue()
                heightLiveDataGetValue = heightLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null height is passed on unchanged when there is no model or no value.
            SpaceBindingsKt.bindHeight(this.mboundView0, heightLiveDataGetValue);
        }
    }
}
