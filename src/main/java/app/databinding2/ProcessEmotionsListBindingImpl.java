/*
 * Keeps a header and a loading view in step with three LiveData values from the view model: count,
 * user and items. setViewModel and the observer callbacks routed through onFieldChange set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings takes and clears the
 * bits, re-reads only the LiveData whose bits are set, moves the observers in slots 0 to 2, and
 * pushes the values to the header and loading view. The slot numbers in updateLiveDataRegistration
 * must match the cases in onFieldChange.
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

import app.emotions2.ProcessEmotionsListViewModel;
import app.loading.LoadingState;
import app.loading.LoadingViewBinder;
import app.alnoro.state.UiText;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.ActivityHeaderView;
import com.evratia.android.core.ui.view.loading.LoadingView;
import ui.bindings.RecordHeaderKt;

public class ProcessEmotionsListBindingImpl extends ProcessEmotionsListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 to 6 are found by id. The header and loading view at slots 1 and 2 are found by
     * binding tags, and slot 0 is the root FrameLayout, giving 7 slots in all.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emotions_list, 3);
        sViewsWithIds.put(R.id.snackbar, 4);
        sViewsWithIds.put(R.id.snackbarText, 5);
        sViewsWithIds.put(R.id.add_emotions_button, 6);
    }
    // views
    private final FrameLayout mboundView0;

    public ProcessEmotionsListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProcessEmotionsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots: 0 count, 1 user, 2 items.
        super(bindingComponent, root, 3
            , (FloatingActionButton) bindings[6]
            , (ActivityHeaderView) bindings[1]
            , (RecyclerView) bindings[3]
            , (LoadingView) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[5]
            );
        // Clears the binding tags that mapping used, so only the root keeps a tag after
        // setRootTag.
        this.headerView.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit and is part of every read mask, so the next pass
                // reads and applies all three values.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Returning true asks the base class for a rebind. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCount((LiveData<Integer>) variable, variableId);
            case 1 :
                return onChangeUser((LiveData<UiText>) variable, variableId);
            case 2 :
                return onChangeItems((LiveData<LoadingState>) variable, variableId);
        }
        return false;
    }
    private boolean onChangeCount(LiveData<Integer> ViewModelCount, int fieldId) {
        // Only field id 0 marks the bit; any other id returns false with the flags unchanged. The
        // two handlers below follow the same rule for 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(LiveData<UiText> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(LiveData<LoadingState> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ProcessEmotionsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three read masks, so a new view model re-reads count, user and items
            // and moves every observer to its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 matches the id that setViewModel reports. Other ids return false and store nothing.
        if (27 == variableId) {
            setViewModel((ProcessEmotionsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared in one locked step, so a change made during this pass
            // sets them again and is bound on a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/local variables
        ProcessEmotionsListViewModel viewModel = mViewModel;
        LiveData<LoadingState> viewModelItems = null;
        Integer viewModelCountGetValue = null;
        UiText viewModelUserGetValue = null;
        LoadingState viewModelItemsGetValue = null;
        LiveData<Integer> viewModelCount = null;
        LiveData<UiText> viewModelUser = null;

        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x19 covers count, view model or full rebind. For example, a count change alone
                // gives 0x1, which passes this test and fails 0x1a and 0x1c, so only the subtitle
                // entries are set.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.count
                        viewModelCount = viewModel.getCount();
                    }
                    // Passing null when there is no view model removes the observer held in slot
                    // 0. The value then stays null.
                    updateLiveDataRegistration(0, viewModelCount);
                    if (viewModelCount != null) {
                        // read ViewModel.count.value
                        viewModelCountGetValue = viewModelCount.getValue();
                    }
                }
                // 0x1a covers user, view model or full rebind, and the user value becomes the
                // header title.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    updateLiveDataRegistration(1, viewModelUser);
                    if (viewModelUser != null) {
                        // read ViewModel.user.value
                        viewModelUserGetValue = viewModelUser.getValue();
                    }
                }
                // 0x1c covers items, view model or full rebind.
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    updateLiveDataRegistration(2, viewModelItems);
                    if (viewModelItems != null) {
                        // read ViewModel.items.value
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Uses the same mask as the read above, so the value passed is the one just read, or
            // null without a view model.
            RecordHeaderKt.setTitle(this.headerView, viewModelUserGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The count is passed as a boxed Integer and can be null when there is no view model
            // or value.
            RecordHeaderKt.setSubtitleEntries(this.headerView, viewModelCountGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The LoadingState from items drives the loading view, and is null when nothing has
            // been set.
            LoadingViewBinder.applyState(this.loadingView, viewModelItemsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.count
        flag 1 (0x2L): viewModel.user
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
