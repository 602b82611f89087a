package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evratia.android.app.R;
import ui.bindings.RecordHeaderKt;
import app.loading.LoadingState;
import app.loading.LoadingViewBinder;
import app.alnoro.state.UiText;

/**
 * Binds a list screen's loading view and header to a SelnoToListViewModel by observing three
 * LiveData. getTitle gives a UiText header title, getLoadState gives a LoadingState passed to
 * LoadingViewBinder.applyState, and getCount gives an Integer passed to
 * RecordHeaderKt.setSubtitleEntries. setViewModel, invalidateAll and the onChange handlers set
 * bits in mDirtyFlags, and executeBindings re-reads and writes only the parts whose masks match.
 * The list, snackbar and button are mapped but receive no bound values.
 */
public class SelnoToListBinding extends FragmentSelnoToBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These four views have no binding tag, so they are found by id and placed at indices 3 to
        // 6 of the bindings array.
        sViewsWithIds.put(R.id.thought_record_list, 3);
        sViewsWithIds.put(R.id.snackbar, 4);
        sViewsWithIds.put(R.id.snackbarText, 5);
        sViewsWithIds.put(R.id.thought_record_button, 6);
    }
    // views
    private final FrameLayout frame;

    /**
     * Bits 0x1, 0x2 and 0x4 follow slots 0 to 2, 0x8 marks a new view model and 0x10 a full
     * refresh.
     */
    private long mDirtyFlags = -1L;
    public SelnoToListBinding(DataBindingComponent bindingComponent, View root) {
        // Seven entries: the FrameLayout root at 0, the header and loading view at 1 and 2, and
        // the views found by id at 3 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SelnoToListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observer slots, 0 to 2, used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (com.evratia.android.core.ui.view.loading.LoadingView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (TextView) bindings[5]
            , (com.evratia.android.app.ui.widget.ActivityHeaderView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.loadingView.setTag(null);
        this.frame = (android.widget.FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.headerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so a full refresh reloads all
                // three values and re-registers their observers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(com.evratia.android.app.ui.selnoto.list.SelnoToListViewModel ViewModel) {
        // 0x8 also matches every value mask, so a new model refreshes the title, load state and
        // count at the next pass. 27 is the id that setVariable accepts.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 hold the title, load state and count LiveData as registered in
        // executeBindings; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEntry((androidx.lifecycle.LiveData<UiText>) object, fieldId);
            case 1 :
                return onChangeStatus((androidx.lifecycle.LiveData<LoadingState>) object, fieldId);
            case 2 :
                return onChangeCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler acts only on field id 0, sets its own bit and returns true so a rebind is
     * scheduled. Example: a new load state sets 0x2, which matches only the 0x1a mask, so only
     * applyState runs.
     */
    private boolean onChangeEntry(androidx.lifecycle.LiveData<UiText> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(androidx.lifecycle.LiveData<LoadingState> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(androidx.lifecycle.LiveData<java.lang.Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((com.evratia.android.app.ui.selnoto.list.SelnoToListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes during this pass set fresh bits for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelCountValue = null;
        androidx.lifecycle.LiveData<LoadingState> viewModelStatus = null;
        com.evratia.android.app.ui.selnoto.list.SelnoToListViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<UiText> viewModelEntry = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount = null;
        LoadingState viewModelStatusGetValue = null;
        UiText androidxLifecycleLiveDataGetValue = null;

        // 0x1f covers bits 0 to 4; when none is set, no value is read and no view is written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Title block: 0x19 = 0x1 | 0x8 | 0x10. A null model still calls
            // updateLiveDataRegistration with null, which drops the old slot 0 observer.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelEntry = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(0, viewModelEntry);


                    if (viewModelEntry != null) {
                        // read viewModel.title.getValue()
                        androidxLifecycleLiveDataGetValue = viewModelEntry.getValue();
                    }
            }
            // Load state block: 0x1a = 0x2 | 0x8 | 0x10. A null model or unset value leaves the
            // state null for applyState.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadState
                        viewModelStatus = viewModel.getLoadState();
                    }
                    updateLiveDataRegistration(1, viewModelStatus);


                    if (viewModelStatus != null) {
                        // read viewModel.loadState.getValue()
                        viewModelStatusGetValue = viewModelStatus.getValue();
                    }
            }
            // Count block: 0x1c = 0x4 | 0x8 | 0x10. The value is passed on as an Integer, not
            // unboxed, so it may be null.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.count
                        viewModelCount = viewModel.getCount();
                    }
                    updateLiveDataRegistration(2, viewModelCount);


                    if (viewModelCount != null) {
                        // read viewModel.count.getValue()
                        viewModelCountValue = viewModelCount.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            LoadingViewBinder.applyState(this.loadingView, viewModelStatusGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // headerView gets two writes under separate masks, so a count change leaves the title
            // alone, and a title change leaves the count alone.
            RecordHeaderKt.setTitle(this.headerView, androidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            RecordHeaderKt.setSubtitleEntries(this.headerView, viewModelCountValue);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.loadState
        flag 2 (0x4L): viewModel.count
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
