/*
 * Binds the profile fragment's layout to a ProfileViewModel so that its loading view follows the
 * view model's load state LiveData. Four views are mapped by id into the base class, and only the
 * loading view receives bound data. A new view model, a full invalidate or a change reported by
 * the LiveData observed in slot 0 each set a bit. executeBindings then fetches the LiveData again,
 * observes it and hands its current value to LoadingViewBinder.applyState.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding2.ProfileBinding;
import app.loading.LoadingState;
import app.loading.LoadingViewBinder;
import app.res.resourceids.BR;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.profile.ProfileViewModel;
import com.evratia.android.app.ui.widget.TabHeaderView;
import com.evratia.android.app.ui.widget.view.ComponentBannerView;
import com.evratia.android.core.ui.view.loading.LoadingView;

/**
 * Binding of the fragment_profile layout. Its views are found by id and tag; the view model's load
 * state is passed to the loading view.
 */
public class FragmentProfileBindingImpl extends ProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.loading_view, 2);
        sViewsWithIds.put(R.id.header_view, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings is true at once; the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single slot that updateLiveDataRegistration(0,
        // ...) uses.
        super(bindingComponent, root, 1
            , (ComponentBannerView) bindings[1]
            , (LoadingView) bindings[2]
            , (TabHeaderView) bindings[3]
            , (RecyclerView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Setting 0x2 is enough, because executeBindings masks with 0x7, which includes it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the load state; any other slot or field id returns false and causes no
        // rebind.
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
        // bit 0: the load state, bit 1: the view model, bit 2: a full rebind
        if ((dirtyFlags & 0x7L) != 0) {
            // If there is no view model, or getLoadState returns null, applyState is called with
            // null as the state.
            LiveData<LoadingState> loadState = viewModel != null ? viewModel.getLoadState() : null;
            updateLiveDataRegistration(0, loadState);
            LoadingViewBinder.applyState(loadingView, loadState != null ? loadState.getValue() : null);
        }
    }
}
