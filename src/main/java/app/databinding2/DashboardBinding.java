/*
 * Binds the dashboard fragment layout to a DashboardViewModel and shows its load state on the
 * LoadingView. setViewModel and changes of the observed load-state LiveData set bits in
 * mDirtyFlags and request a rebind. executeBindings clears the bits, re-registers the observer on
 * the current view model's LiveData and passes its value to LoadingViewBinder.applyState. The
 * banner, background, background image and widget list are only looked up, not bound.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.loading.LoadingState;
import app.loading.LoadingViewBinder;

import com.evratia.android.app.R;
import com.evratia.android.app.ui.dashboard.DashboardViewModel;
import com.evratia.android.app.ui.widget.view.ComponentBannerView;
import com.evratia.android.core.ui.view.loading.LoadingView;

public class DashboardBinding extends DashboardFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views are found by id into slots 2 to 5; slot 1 is the tagged LoadingView and
        // slot 0 the root FrameLayout.
        sViewsWithIds.put(R.id.component_banner, 2);
        sViewsWithIds.put(R.id.home_background, 3);
        sViewsWithIds.put(R.id.home_background_image, 4);
        sViewsWithIds.put(R.id.home_widgets, 5);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public DashboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: slot 0, the load-state LiveData.
        super(bindingComponent, root, 1
            , (ComponentBannerView) bindings[2]
            , (LinearLayout) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (RecyclerView) bindings[5]
            , (LoadingView) bindings[1]
            );
        this.loadingView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) falls inside the 0x7 mask, so a full rebind re-reads and applies the
                // load state.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(@Nullable DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 1 marks a view model change; the id 28 in the next call is the same id
            // setVariable accepts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((LiveData<LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(LiveData<LoadingState> ViewModelData, int fieldId) {
        // Only field id 0 counts; other ids leave the flags alone and return false, so no rebind
        // is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setViewModel((DashboardViewModel) variable);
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
            mDirtyFlags = 0;
        }
        LiveData<LoadingState> dataGetLoadState = null;
        DashboardViewModel viewModel = this.viewModel;
        LoadingState dataGetLoadStateJavaLangObjectNull = null;

        // 0x7 covers all three bits, so every pass re-reads the load state; with no view model or
        // no LiveData, the observer slot is cleared and applyState receives null.
        if ((dirtyFlags & 0x7L) != 0) {
            dataGetLoadState = (viewModel != null) ? viewModel.getLoadState() : null;
            updateLiveDataRegistration(0, dataGetLoadState);
            if (dataGetLoadState != null) {
                dataGetLoadStateJavaLangObjectNull = dataGetLoadState.getValue();
            }
        }
        // Same mask as the read above, so the state applied is always the one just read.
        if ((dirtyFlags & 0x7L) != 0) {
            LoadingViewBinder.applyState(this.loadingView, dataGetLoadStateJavaLangObjectNull);
        }
    }
    // bit 0: load state, bit 1: view model, bit 2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
