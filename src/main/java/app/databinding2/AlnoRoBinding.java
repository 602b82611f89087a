/*
 * Keeps a header and loading screen in step with a ConfigurableAlnoRoViewModel. The header title
 * follows the view model's content LiveData, the loading view follows its load-state LiveData, and
 * a tap on the title text calls loadEntry(ActivityRecordStatus.Done). Each change only ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the lock and refreshes only the views whose masks they hit. LiveData changes come back through
 * onFieldChange keyed by slot number, so slots 0 and 1 must match between
 * updateLiveDataRegistration and onFieldChange.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.ActivityRecordStatus;
import app.core.base.ViewModelHost;
import app.loading.LoadingState;
import app.loading.LoadingViewBinder;
import app.alnoro.state.UiText;
import callback.ClickHandler;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.alnoro.ConfigurableAlnoRoViewModel;
import com.evratia.android.app.ui.widget.ActivityHeaderView;
import com.evratia.android.core.ui.view.loading.LoadingView;
import ui.bindings.RecordHeaderKt;

public class AlnoRoBinding extends FragmentConfigurableAlnoRoBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression get fixed slots 4 to 6 in the array
        // mapBindings returns; the constructor casts these to the RecyclerView, the finish
        // container and the finish image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.widgetList, 4);
        sViewsWithIds.put(R.id.diary_entry_finish_button_container, 5);
        sViewsWithIds.put(R.id.diary_entry_finish_image, 6);
    }

    /**
     * Pending work for executeBindings: 0x1 content LiveData changed, 0x2 load-state LiveData
     * changed, 0x8 view model replaced, 0x10 full refresh requested by invalidateAll.
     */
    private long mDirtyFlags;

    private final FrameLayout rootLayout;
    /**
     * Created once with this binding as its listener and id 1, so executeBindings reattaches the
     * same object on every full refresh.
     */
    private final android.view.View.OnClickListener finishClickListener;

    public AlnoRoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the slot array: mapBindings finds slots 0 to 3 in the layout, and
        // slots 4 to 6 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AlnoRoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots this binding observes, matching slots 0 and 1 in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 2,
                (ActivityHeaderView) bindings[2],
                (AppCompatTextView) bindings[1],
                (LinearLayout) bindings[5],
                (AppCompatImageView) bindings[6],
                (LoadingView) bindings[3],
                (RecyclerView) bindings[4]
        );

        // The -1 is overwritten by invalidateAll at the end of the constructor, which leaves only
        // 0x10, so the first executeBindings refreshes every view.
        this.mDirtyFlags = -1L;

        // Clears the tags that mapBindings used to place these views in the slot array.
        this.header.setTag(null);
        this.titleText.setTag(null);
        this.loadingView.setTag(null);

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Marks the root view so the binding can later be looked up from it.
        setRootTag(root);

        // listeners
        finishClickListener = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 instead of OR-ing it drops any other pending bits, which is enough
            // because every mask in executeBindings includes 0x10.
            mDirtyFlags = 0x10L;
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
     * Reached from onFieldChange for slot 0. A fieldId other than 0 is reported as not handled, so
     * only a change of the LiveData value marks the header for refresh.
     */
    private boolean onEntryChanged(LiveData<UiText> entry, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onStateChanged(LiveData<LoadingState> state, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void setState(@Nullable ViewModelHost state) {
        this.state = state;
    }

    @Override
    public void setViewModel(@Nullable ConfigurableAlnoRoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is in both LiveData masks, so a new view model makes executeBindings fetch
            // and re-register both of its LiveData objects.
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View vw) {
        ConfigurableAlnoRoViewModel viewModel = this.viewModel;
        // The id argument is not read, so any click routed here does the same thing: load the
        // entry as Done, or nothing when no view model is bound.
        boolean hasViewModel = (viewModel != null);

        if (hasViewModel) viewModel.loadEntry(ActivityRecordStatus.Done);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An id other than BR.state or 28 returns false and changes nothing.
        if (app.res.resourceids.BR.state == variableId) {
            setState((ViewModelHost) variable);
        }
        else if (28 == variableId) {
            setViewModel((ConfigurableAlnoRoViewModel) variable);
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
            // Copying and clearing the bits in one locked step means a change that arrives while
            // views are being updated sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ConfigurableAlnoRoViewModel viewModel = this.viewModel;
        UiText entry = null;
        LiveData<UiText> entryData = null;
        LoadingState state = null;
        LiveData<LoadingState> stateData = null;

        // 0x19 is content change, new view model or full refresh; 0x1a is the same with the
        // load-state bit in place of the content bit; 0x1b is their union. Example: a load-state
        // change alone leaves 0x2, and 0x2 & 0x19 is 0, so the header keeps its title while the
        // loading view is refreshed.
        boolean needsEntry = (dirtyFlags & 0x19L) != 0;
        boolean needsViewModel = (dirtyFlags & 0x1bL) != 0;
        boolean needsState = (dirtyFlags & 0x1aL) != 0;

        if (needsViewModel) {
            // read content
            if (needsEntry) {
                if (viewModel != null) {
                    entryData = viewModel.getContent();
                }

                // Observing slot 0 brings later changes back as onFieldChange(0, ...). With no
                // view model, null is passed here, which drops any earlier registration on that
                // slot, and the header gets a null title.
                updateLiveDataRegistration(0, entryData);

                if (entryData != null) {
                    entry = entryData.getValue();
                }
            }

            // read loadState
            if (needsState) {
                if (viewModel != null) {
                    stateData = viewModel.getLoadState();
                }

                updateLiveDataRegistration(1, stateData);

                if (stateData != null) {
                    state = stateData.getValue();
                }
            }
        }

        // read content
        if (needsEntry) {
            RecordHeaderKt.setTitle(this.header, entry);
        }

        // listeners
        if ((dirtyFlags & 0x10L) != 0) {
            this.titleText.setOnClickListener(finishClickListener);
        }

        // read loadState
        if (needsState) {
            // state is null when there is no view model or the LiveData holds no value yet, and
            // applyState receives it as is.
            LoadingViewBinder.applyState(this.loadingView, state);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the content LiveData and slot 1 the load-state LiveData, as registered in
        // executeBindings; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onEntryChanged((LiveData<UiText>) object, fieldId);
            case 1:
                return onStateChanged((LiveData<LoadingState>) object, fieldId);
        }
        return false;
    }
}
