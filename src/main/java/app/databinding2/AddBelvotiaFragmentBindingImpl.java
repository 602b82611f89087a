/*
 * Keeps two views in step with two LiveData values from the view model, and re-reads only what a
 * change touches. Observer callbacks arrive through onFieldChange, and they and setViewModel set
 * bits in mDirtyFlags under the object lock. executeBindings then takes and clears those bits,
 * re-registers the LiveData it reads, and applies the current values. The local field ids 0 and 1
 * passed to updateLiveDataRegistration must match the cases in onFieldChange, or changes would
 * mark the wrong bit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.loading.LoadingState;
import app.loading.LoadingViewBinder;
import app.alnoro.state.UiText;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.ActivityHeaderView;
import com.evratia.android.core.ui.view.loading.LoadingView;
import talsato.BelvotiaViewModel2;
import ui.bindings.RecordHeaderKt;

/**
 * Shows BelvotiaViewModel2's items in the loading view and its title in the header. The list is
 * only looked up by id and never bound.
 */
public class AddBelvotiaFragmentBindingImpl extends AddBelvotiaFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the list has an id. The views at slots 1 and 2 are found by mapBindings through their
     * binding tags, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_goals_list, 3);
    }
    // views
    private final FrameLayout mboundView0;

    public AddBelvotiaFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AddBelvotiaFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots this binding observes: slot 0 for items and slot 1 for
        // title.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[3]
            , (ActivityHeaderView) bindings[1]
            , (LoadingView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views.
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
                // 0x8 is the full-rebind bit. Every mask in executeBindings includes it, so the
                // next pass reads and applies both values.
                mDirtyFlags = 0x8L;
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
        // Returning true tells the base class that a rebind is needed. An unknown local field id
        // changes nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((LiveData<LoadingState>) variable, variableId);
            case 1 :
                return onChangeState((LiveData<UiText>) variable, variableId);
        }
        return false;
    }
    private boolean onChangeItems(LiveData<LoadingState> ViewModelItems, int fieldId) {
        // Only field id 0 marks the items bit. Any other id returns false and leaves the flags as
        // they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(LiveData<UiText> ViewModelState, int fieldId) {
        // Same rule as onChangeItems, but it marks 0x2, which only the title masks test.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BelvotiaViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both read masks, so a new view model re-reads items and title and moves
            // both observers to its LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the same id that setViewModel reports through notifyPropertyChanged. Any other id
        // is refused with false.
        if (27 == variableId) {
            setViewModel((BelvotiaViewModel2) variable);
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits in one locked step means a change that arrives during
            // this pass sets them again. That triggers a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        // field/local variables
        BelvotiaViewModel2 viewModel = mViewModel;
        UiText viewModelTitleGetValue = null;
        LoadingState viewModelItemsGetValue = null;
        LiveData<LoadingState> viewModelItems = null;
        LiveData<UiText> viewModelTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd covers items, view model or full rebind. For example, a title change alone
                // gives 0x2, which fails this test and passes the 0xe test, so only the header is
                // set.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    // Registering even when viewModelItems is null drops the observer held in slot
                    // 0. With no view model, both values stay null and null is handed to the
                    // binders.
                    updateLiveDataRegistration(0, viewModelItems);
                    if (viewModelItems != null) {
                        // read ViewModel.items.value
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);
                    if (viewModelTitle != null) {
                        // read ViewModel.title.value
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs for the same bits that caused the title to be read, so the value passed here is
            // always the current one.
            RecordHeaderKt.setTitle(this.headerView, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            LoadingViewBinder.applyState(this.loadingView, viewModelItemsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
