/*
 * Binds the activity_redbox_emotion_record layout to an EmotionRecordViewModel by watching two of
 * its LiveData values: the title shown in the header and the integer progress shown in the
 * progress bar. A static id table lets mapBindings find the three views. A bit mask of dirty flags
 * records what changed. setViewModel and invalidateAll mark it and request a rebind, and
 * onFieldChange marks it when a watched LiveData emits. executeBindings then reads and clears the
 * mask under the same lock before pushing values to the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import app.alnoro.state.UiText;
import app.res.resourceids.BR;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.ActivityHeaderView;
import app.emotion.presenter.EmotionRecordViewModel;
import ui.bindings.RecordHeaderKt;

/**
 * Binding of the activity_redbox_emotion_record layout. Its views are found by id and tag; the header shows the
 * view model's title and the step bar its progress.
 */
public class ActivityRedboxEmotionRecordBindingImpl extends ActivityRedboxEmotionRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, so
        // the ids take 1 to 3, matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.frame_layout, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any rebind runs.
     */
    private long mDirtyFlags = -1;

    public ActivityRedboxEmotionRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityRedboxEmotionRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of watched fields, the title and progress LiveData, which use local
        // field ids 0 and 1.
        super(bindingComponent, root, 2
            , (ActivityHeaderView) bindings[1]
            , (FragmentContainerView) bindings[2]
            , (ProgressBar) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on the root so the
        // view can later be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone is enough for executeBindings to
            // re-register both LiveData observers and refresh every view.
            mDirtyFlags = 0x2L;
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
        // Returns false for any other variable id so the caller can tell this layout does not
        // declare it.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EmotionRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EmotionRecordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Sets 0x1 so the next executeBindings moves its observers from the old view model's
            // LiveData to the new one's.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the view model's title, field 1 its progress.
        if (localFieldId != 0 && localFieldId != 1) {
            return false;
        }
        synchronized (this) {
            // A new title value on field 0 sets 0x4 and a progress value on field 1 sets 0x8.
            // Returning true asks the base class to schedule a rebind.
            mDirtyFlags |= localFieldId == 0 ? 0x4L : 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during the update sets fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmotionRecordViewModel viewModel = this.viewModel;
        LiveData<UiText> titleData = viewModel != null ? viewModel.getTitle() : null;
        LiveData<Integer> progressData = viewModel != null ? viewModel.getProgress() : null;
        // A new view model (0x1) or a full rebind (0x2) observes its title and progress again.
        if ((dirtyFlags & 0x3L) != 0) {
            updateLiveDataRegistration(0, titleData);
            updateLiveDataRegistration(1, progressData);
        }
        // Runs on every pass, whichever bit was set. With no view model the title is null and the
        // progress bar gets 0, since safeUnbox turns a null Integer into 0.
        RecordHeaderKt.setTitle(this.headerView, titleData != null ? titleData.getValue() : null);
        this.progressBar.setProgress(ViewDataBinding.safeUnbox(progressData != null ? progressData.getValue() : null));
    }
}
