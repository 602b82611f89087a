/*
 * Binds an edit screen's root ConstraintLayout to an EmotionRecordViewModel: the view model's
 * title LiveData goes into the header view and its progress LiveData into a ProgressBar.
 * setViewModel, the two LiveData observers and invalidateAll record pending work as bits in
 * mDirtyFlags. executeBindings later consumes those bits, re-reads only the affected LiveData and
 * updates the matching view. The fragment container is found by id and receives no values.
 */
package app.databinding2;

import android.view.View;

public class EditActivityBinding extends ActivityEditEmotionBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding tag are found through this id map.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The frame's id maps to slot 3 of the binding array.
        sViewsWithIds.put(com.evratia.android.app.R.id.edit_activity_frame, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EditActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 the header, 2 the progress bar and 3 the
        // fragment container from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EditActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData observer slots: 0 for progress and 1 for title.
        super(bindingComponent, root, 2
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (com.evratia.android.app.ui.widget.ActivityHeaderView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        // Tags are cleared only on the three tag-matched views; the fragment container was matched
        // by id, so its tag is left alone.
        this.headerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both group masks, 0xd and 0xe, so this one bit forces both progress
                // and title to be read again.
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
    public void setViewModel(app.emotions.edit.EmotionRecordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is also in both masks, so a new view model causes both LiveData to be
            // fetched again and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds getProgress() and marks bit 0x1; slot 1 holds getTitle() and marks bit 0x2.
        // Each handler acts only on fieldId 0 and returns false otherwise.
        switch (localFieldId) {
            case 0 :
                return onProgressChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onHeaderChanged((androidx.lifecycle.LiveData<app.alnoro.state.UiText>) object, fieldId);
        }
        return false;
    }
    private boolean onProgressChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeaderChanged(androidx.lifecycle.LiveData<app.alnoro.state.UiText> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // This is the id setViewModel passes to notifyPropertyChanged; any other id returns false.
        if (27 == variableId) {
            setViewModel((app.emotions.edit.EmotionRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock, so bits set while this pass runs trigger a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.emotions.edit.EmotionRecordViewModel viewModel = this.viewModel;
        int viewModelProgressGetValue = 0;
        app.alnoro.state.UiText viewModelTitleGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8 | 0x4 | 0x1. A title-only change sets 0x2, skips this group and leaves
            // the progress bar untouched.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgress = null;
                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
                // After registration, safeUnbox gives 0 when there is no view model or no value
                // yet, so the bar is then set to 0.
                updateLiveDataRegistration(0, viewModelProgress);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue())
                viewModelProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.lifecycle.LiveData<app.alnoro.state.UiText> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The title can be null here when the view model or its value is missing; it is passed
            // on as is. Both writes use the same masks as the reads, so defaults never reach a
            // view whose group was skipped.
            ui.bindings.RecordHeaderKt.setTitle(this.headerView, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The bar changes only when bit 0x1, 0x4 or 0x8 is pending.
            this.progressBar.setProgress(viewModelProgressGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
