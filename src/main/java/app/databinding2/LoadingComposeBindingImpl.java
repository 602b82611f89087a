/*
 * Pushes the loading state of a ToolkitViewModel into a LoadingView. setViewModel, or a change to
 * the loadState LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * reads the current LoadingState and hands it to LoadingViewBinder.applyState. The ComposeView
 * next to it is only located and passed to the parent.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evratia.android.app.R;
import com.evratia.android.core.ui.view.loading.LoadingView;
import com.evratia.android.toolkit.viewmodel.ToolkitViewModel;
import app.loading.LoadingState;
import app.loading.LoadingViewBinder;

public class LoadingComposeBindingImpl extends ToolkitBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The compose view is found by id and stored at index 2. The loading view at index 1 has
        // no id entry and is found without one.
        sViewsWithIds.put(R.id.toolkit_compose_view, 2);
    }

    private long mDirtyFlags = -1L;

    public LoadingComposeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadingComposeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot is reserved; loadState uses it as id 0.
        super(bindingComponent, root, 1
                , (LoadingView) bindings[1]
                , (ComposeView) bindings[2]
        );
        this.loadingView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the initial all-ones value with just the
            // invalidate-all bit.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeModelState((LiveData<LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(LiveData<LoadingState> modelState, int fieldId) {
        // A LiveData change arrives with fieldId 0; other ids return false, so no rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ToolkitViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 28 that setVariable accepts.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setViewModel((ToolkitViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a state change during binding sets a fresh bit
        // and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadingState modelStateGet = null;
        LiveData<LoadingState> modelState = null;
        ToolkitViewModel viewModel = this.viewModel;

        // 0x7 covers all three bits, so every pass re-reads the state; a loadState emission (0x1)
        // and a new view model (0x2) both reach applyState.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadState
                    modelState = viewModel.getLoadState();
                }
                updateLiveDataRegistration(0, modelState);
                if (modelState != null) {
                    // read viewModel.loadState.getValue()
                    modelStateGet = modelState.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when there is no view model or loadState has no value yet, as on the
            // first pass after construction.
            LoadingViewBinder.applyState(this.loadingView, modelStateGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loadState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
