/*
 * Keeps the goal sheet header and loading view in step with BelvotiaViewModel. setViewModel and
 * the LiveData change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, re-reads only the values whose bits are set, and keeps
 * observer slots 0 to 2 registered. It then pushes the values into the header title, the header
 * subtitle and the loading view. The bits are 1 streak count, 2 load state, 4 entry count, 8 view
 * model and 16 full invalidate.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.app.R;
import com.evratia.android.app.ui.activities.belvotia.BelvotiaViewModel;
import com.evratia.android.app.ui.widget.ActivityHeaderView;
import com.evratia.android.core.ui.view.loading.LoadingView;
import app.loading.LoadingState;
import app.loading.LoadingViewBinder;
import app.alnoro.state.UiText;
import ui.bindings.RecordHeaderKt;

public class BelvoTiaBindingImpl extends BelvoTiaBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have no binding expression, each with the slot it takes in the array
     * mapBindings fills; slots 0 to 2 hold the root, header and loading view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.widgetList, 3);
        sViewsWithIds.put(R.id.snackbarContainer, 4);
        sViewsWithIds.put(R.id.snackbarText, 5);
    }

    private final FrameLayout container2;

    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the value to 16.
     */
    private long mDirtyFlags = -1L;

    public BelvoTiaBindingImpl(DataBindingComponent bindingComponent,
                                View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BelvoTiaBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The local field count of 3 matches the three LiveData slots registered in
        // executeBindings; slot 4, the snackbar container, becomes the public container field.
        super(bindingComponent, root, 3,
                (ActivityHeaderView) bindings[1], (LoadingView) bindings[2],
                (ConstraintLayout) bindings[4], (TextView) bindings[5],
                (RecyclerView) bindings[3]);
        // Clears the tags that mapBindings relied on to locate these views.
        this.headerView.setTag(null);
        this.loadingView.setTag(null);
        this.container2 = (FrameLayout) bindings[0];
        this.container2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 16 sits in every mask that executeBindings
            // tests, so each binding runs on the next pass whatever bits were pending.
            mDirtyFlags = 16L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot matches an updateLiveDataRegistration index in executeBindings. A change with
        // field id 0 marks the matching bit and returns true, which makes the library schedule a
        // rebind; other ids are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeVisibilityLiveData((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeHeaderLiveData((LiveData<LoadingState>) object, fieldId);
            case 2:
                return onChangeLoadingLiveData((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVisibilityLiveData(LiveData<Integer> VisibilityLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderLiveData(LiveData<LoadingState> HeaderLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingLiveData(LiveData<Integer> LoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BelvotiaViewModel Model) {
        this.mViewModel = Model;
        synchronized (this) {
            // Bit 8 is in all three read masks, so a new view model, even null, refreshes the
            // title, the subtitle and the loading state.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 28 is accepted; any other id returns false and changes nothing.
        if (28 == variableId) {
            setViewModel((BelvotiaViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears the flags under the lock, so a change that arrives
            // mid-pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BelvotiaViewModel localViewModel = mViewModel;

        // values stay null unless their flag is dirty
        Integer viewModelStreakCount = null;
        UiText viewModelHeaderMessage = null;
        LoadingState viewModelLoadStateValue = null;
        Integer viewModelEntryCountValue = null;

        // Example: a streak change sets bit 1. Both 1 & 0x18 and 1 & 0x1a are 0, so only the
        // subtitle is rebound, and the entry count is re-read with it because both share mask
        // 0x1d.
        if ((dirtyFlags & 0x1fL) != 0) {
            LiveData<Integer> viewModelStreakCount1 = null;
            LiveData<Integer> viewModelEntryCount = null;
            LiveData<LoadingState> viewModelLoadState = null;
            if ((dirtyFlags & 0x18L) != 0) {
                // read viewModel.headerMessage
                if (localViewModel != null) {
                    // The header message is a plain value, not LiveData, so it is re-read only
                    // when the view model is set or everything is invalidated.
                    viewModelHeaderMessage = localViewModel.getHeaderMessage();
                }
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                // read viewModel.streakCount and viewModel.entryCount
                if (localViewModel != null) {
                    viewModelStreakCount1 = localViewModel.getStreakCount();
                    viewModelEntryCount = localViewModel.getEntryCount();
                }
                // Registration runs even with a null view model, and passing null drops the
                // earlier observer in that slot; observers deliver changes only once a lifecycle
                // owner is set on the binding.
                updateLiveDataRegistration(0, viewModelStreakCount1);
                updateLiveDataRegistration(2, viewModelEntryCount);

                if (viewModelStreakCount1 != null) {
                    viewModelStreakCount = viewModelStreakCount1.getValue();
                }
                if (viewModelEntryCount != null) {
                    viewModelEntryCountValue = viewModelEntryCount.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.loadState
                if (localViewModel != null) {
                    viewModelLoadState = localViewModel.getLoadState();
                }
                updateLiveDataRegistration(1, viewModelLoadState);

                if (viewModelLoadState != null) {
                    viewModelLoadStateValue = viewModelLoadState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            RecordHeaderKt.setTitle(this.headerView, viewModelHeaderMessage);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            RecordHeaderKt.setSubtitleWithRemaining(this.headerView, viewModelStreakCount, viewModelEntryCountValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            LoadingViewBinder.applyState(this.loadingView, viewModelLoadStateValue);
        }
    }
}
