/*
 * Connects the AlnoRo fragment layout to an AlnoRoViewModel and a ViewModelHost listener. The view
 * model's count, loading-state and flag LiveData are observed in local slots 0, 1 and 2. Each
 * change, and each setter call, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose inputs changed: header title,
 * header subtitle and loading view. A click on the title text goes through a ClickHandler to
 * _internalCallbackOnClick, which reads the view model and listener at that moment and calls
 * completeEntry.
 */
package app.databinding2;

import callback.ClickHandler;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evratia.android.app.R;

public class AlnoRoBindingImpl extends FragmentAlnoRoBinding implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These views have ids but no binding expressions, so mapBindings finds them by id and
        // places them at indices 4 to 8 of the bindings array; indices 0 to 3 hold the root and
        // the tagged views.
        sViewsWithIds.put(R.id.diary_list, 4);
        sViewsWithIds.put(R.id.diary_entry_finish_button_container, 5);
        sViewsWithIds.put(R.id.diary_entry_finish_image, 6);
        sViewsWithIds.put(R.id.snackbarContainer, 7);
        sViewsWithIds.put(R.id.snackbarText, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // 0x1: count changed, 0x2: loading state changed, 0x4: flag changed,
    // 0x8: listener set, 0x10: view model set, 0x20: full rebind
    private long mDirtyFlags = -1L;

    public AlnoRoBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the bindings array, one entry per indexed view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AlnoRoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching the three LiveData slots
        // registered in executeBindings.
        super(bindingComponent, root, 3
            , (com.evratia.android.app.ui.widget.ActivityHeaderView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.evratia.android.core.ui.view.loading.LoadingView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags do not
        // stay on the views.
        this.headerView.setTag(null);
        this.titleText.setTag(null);
        this.loadingView.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Sets the full-rebind bit so the first executeBindings reads every value and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are written from setters and LiveData callbacks, so every read and write happens
        // under this lock.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding, including the listener bit that no view
            // uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListener(@Nullable app.core.base.ViewModelHost Listener) {
        // The listener feeds no view expression and 0x8 is never tested in executeBindings. This
        // rebind only clears flags, and the click callback reads the new listener straight from
        // the field.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 9 is the same variable id that setVariable maps to this setter.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evratia.android.app.ui.alnoro.AlnoRoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings, so a new view model re-reads the
            // title, count, flag and loading state and re-registers all three LiveData observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is count, 1 is loading
        // state, 2 is flag.
        switch (localFieldId) {
            case 0 :
                return onChangeCountData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeStatusData((androidx.lifecycle.LiveData<app.loading.LoadingState>) object, fieldId);
            case 2 :
                return onChangeFlagData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountData(androidx.lifecycle.LiveData<java.lang.Integer> CountData, int fieldId) {
        // fieldId 0 means the whole value changed; returning true tells the base class to schedule
        // a rebind, and other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusData(androidx.lifecycle.LiveData<app.loading.LoadingState> StatusData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagData(androidx.lifecycle.LiveData<java.lang.Integer> FlagData, int fieldId) {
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
        // Returns false for ids other than 9 and 28 so callers know the variable does not belong
        // to this layout.
        boolean variableSet = true;
        if (9 == variableId) {
            setListener((app.core.base.ViewModelHost) variable);
        }
        else if (28 == variableId) {
            setViewModel((com.evratia.android.app.ui.alnoro.AlnoRoViewModel) variable);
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
            // Copies and clears the flags in one locked step, so a change arriving while views are
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evratia.android.app.ui.alnoro.AlnoRoViewModel viewModel = this.viewModel;
        java.lang.Integer count = null;
        java.lang.Integer flag = null;
        androidx.lifecycle.LiveData<java.lang.Integer> liveDataCount = null;
        androidx.lifecycle.LiveData<app.loading.LoadingState> liveDataLoadingState = null;
        androidx.lifecycle.LiveData<java.lang.Integer> liveDataFlagData = null;
        app.loading.LoadingState loadingStateGetValue = null;
        app.alnoro.state.UiText viewModelTitle = null;

        // 0x37 is the union of the masks below. Example: if only the count LiveData fires,
        // dirtyFlags is 0x1. Then 0x1 & 0x30 is 0, so the title is skipped. 0x1 & 0x35 is nonzero,
        // so count and flag are re-read and the subtitle is updated. 0x1 & 0x32 is 0, so the
        // loading view is left alone.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x35L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.count
                        liveDataCount = viewModel.getCount();
                        // read viewModel.flag
                        liveDataFlagData = viewModel.getFlag();
                    }
                    // Passing the current LiveData, or null when there is no view model, replaces
                    // what the slot observed before, so an old view model's data stops triggering
                    // rebinds.
                    updateLiveDataRegistration(0, liveDataCount);
                    updateLiveDataRegistration(2, liveDataFlagData);

                    // count and flag stay null when the view model or its LiveData is null, or
                    // when the LiveData has no value yet; setSubtitleWithRemaining receives those
                    // nulls as they are.
                    if (liveDataCount != null) {
                        // read viewModel.count.getValue()
                        count = liveDataCount.getValue();
                    }

                    if (liveDataFlagData != null) {
                        // read viewModel.flag.getValue()
                        flag = liveDataFlagData.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingState
                        liveDataLoadingState = viewModel.getLoadingState();
                    }
                    updateLiveDataRegistration(1, liveDataLoadingState);

                    if (liveDataLoadingState != null) {
                        // read viewModel.loadingState.getValue()
                        loadingStateGetValue = liveDataLoadingState.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ui.bindings.RecordHeaderKt.setTitle(this.headerView, viewModelTitle);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            ui.bindings.RecordHeaderKt.setSubtitleWithRemaining(this.headerView, count, flag);
        }
        // The click listener needs attaching only once, so it is set only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.titleText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            app.loading.LoadingViewBinder.applyState(this.loadingView, loadingStateGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is not checked because this binding creates a single callback.
        com.evratia.android.app.ui.alnoro.AlnoRoViewModel viewModel = this.viewModel;
        app.core.base.ViewModelHost listener = this.listener;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A click before a view model is set does nothing; the listener may still be null and is
        // passed on unchanged.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.completeEntry(listener);
        }
    }
}
