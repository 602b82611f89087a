/*
 * Binds a header and a ProgressBar to a SelnoToIntroViewModel. The getTitleData LiveData sets the
 * header title through RecordHeaderKt.setTitle, and the getProgressData LiveData sets the bar's
 * progress. Each LiveData has its own observation slot (0 progress, 1 title). A change sets that
 * slot's bit in mDirtyFlags and requests a rebind, and executeBindings updates only the views
 * whose masks the pending bits hit. The fragment container in slot 3 receives no bound data.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import app.alnoro.state.UiText;
import app.selnoto.SelnoToIntroViewModel;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.ActivityHeaderView;
import ui.bindings.RecordHeaderKt;

public class RedboxActivityBinding extends ActivityRedboxSelnoToBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The fragment container has an id but no binding expression, so it gets fixed slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.redbox_activity_frame, 3);
    }

    /**
     * Pending work: 0x1 progress LiveData changed, 0x2 title LiveData changed, 0x4 new view model,
     * 0x8 full refresh.
     */
    private long mDirtyFlags;

    private final ConstraintLayout constraintLayout;

    public RedboxActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RedboxActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots, matching slots 0 and 1 in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 2,
                (FragmentContainerView) bindings[3],
                (ActivityHeaderView) bindings[1],
                (ProgressBar) bindings[2]
        );

        this.mDirtyFlags = -1L;

        this.headerView.setTag(null);
        this.progressBar.setTag(null);

        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks, so this alone refreshes the header and the progress bar.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    private boolean onProgressChanged(LiveData<Integer> progress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Handles slot 1, which holds the title LiveData; its bit 0x2 refreshes only the header.
     */
    private boolean onStateChanged(LiveData<UiText> state, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable SelnoToIntroViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((SelnoToIntroViewModel) variable);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SelnoToIntroViewModel viewModel = this.viewModel;
        int progress = 0;
        LiveData<Integer> progressData = null;
        UiText title = null;
        LiveData<UiText> titleData = null;

        // 0xd covers 0x1, 0x4 and 0x8; 0xe covers 0x2, 0x4 and 0x8. Example: a progress update
        // leaves 0x1, and 0x1 & 0xe is 0, so the header title is left alone while the bar is set.
        boolean needsViewModel = (dirtyFlags & 0xfL) != 0;
        boolean needsProgress = (dirtyFlags & 0xdL) != 0;
        boolean needsTitle = (dirtyFlags & 0xeL) != 0;

        if (needsViewModel) {
            // read progress
            if (needsProgress) {
                if (viewModel != null) {
                    progressData = viewModel.getProgressData();
                }

                updateLiveDataRegistration(0, progressData);

                if (progressData != null) {
                    // A missing Integer unboxes to 0, and progress also stays 0 without a view
                    // model, so in that case the bar is set back to 0.
                    progress = ViewDataBinding.safeUnbox(progressData.getValue());
                }
            }

            // read title
            if (needsTitle) {
                if (viewModel != null) {
                    titleData = viewModel.getTitleData();
                }

                // Observing slot 1 brings later title changes back as onFieldChange(1, ...); a
                // null here drops any earlier registration on that slot.
                updateLiveDataRegistration(1, titleData);

                if (titleData != null) {
                    title = titleData.getValue();
                }
            }
        }

        // title
        if (needsTitle) {
            // title is null when there is no view model or no value yet, and setTitle receives it
            // as is.
            RecordHeaderKt.setTitle(this.headerView, title);
        }

        // progress
        if (needsProgress) {
            this.progressBar.setProgress(progress);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onProgressChanged((LiveData<Integer>) object, fieldId);
            case 1:
                return onStateChanged((LiveData<UiText>) object, fieldId);
        }
        return false;
    }
}
