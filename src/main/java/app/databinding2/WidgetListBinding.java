/*
 * Feeds a LoadingView from the load-state LiveData of a ProfileWidgetViewModel; the RecyclerView
 * in slot 2 is only exposed, not bound. Observation slot 0 carries the LiveData. A change in it, a
 * new view model or invalidateAll each set a bit in mDirtyFlags. Both masks in executeBindings
 * cover all three bits, so any pending bit re-reads the LiveData and reapplies the state.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.loading.LoadingState;
import app.loading.LoadingViewBinder;
import app.widgets.ProfileWidgetViewModel;
import com.evratia.android.app.R;
import com.evratia.android.core.ui.view.loading.LoadingView;

public class WidgetListBinding extends FragmentProfileContentMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The list has an id but no binding expression, so it gets fixed slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.widget_list, 2);
    }

    /**
     * Pending work: 0x1 load-state LiveData changed, 0x2 new view model, 0x4 full refresh.
     */
    private long mDirtyFlags;

    private final FrameLayout rootLayout;

    public WidgetListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root FrameLayout, 1 the loading view, 2 the list from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WidgetListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed LiveData slot used by executeBindings and onFieldChange.
        super(bindingComponent, root, 1,
                (LoadingView) bindings[1],
                (RecyclerView) bindings[2]
        );

        this.mDirtyFlags = -1L;

        this.loadingView.setTag(null);

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is inside the 0x7 mask, so this alone reapplies the loading state.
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

    /**
     * Reached from onFieldChange for slot 0; only fieldId 0 marks the loading view for refresh.
     */
    private boolean onStateChanged(LiveData<LoadingState> state, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ProfileWidgetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((ProfileWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ProfileWidgetViewModel viewModel = this.viewModel;
        LoadingState state = null;
        LiveData<LoadingState> stateData = null;

        boolean needsViewModel = (dirtyFlags & 0x7L) != 0;
        // With only one LiveData, both flags use the full mask 0x7, so they are always equal.
        boolean needsState = (dirtyFlags & 0x7L) != 0;

        if (needsViewModel) {
            // read loadState
            if (needsState) {
                if (viewModel != null) {
                    stateData = viewModel.getLoadState();
                }

                // Re-registering on each pass moves the observation to the current view model's
                // LiveData; with no view model, null is passed and any earlier registration on the
                // slot is dropped.
                updateLiveDataRegistration(0, stateData);

                if (stateData != null) {
                    state = stateData.getValue();
                }
            }
        }

        // read loadState
        if (needsState) {
            // state is null when there is no view model or the LiveData has no value yet, and
            // applyState receives it as is.
            LoadingViewBinder.applyState(this.loadingView, state);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists here; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onStateChanged((LiveData<LoadingState>) object, fieldId);
        }
        return false;
    }
}
