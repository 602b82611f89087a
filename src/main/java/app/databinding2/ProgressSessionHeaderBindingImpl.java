/*
 * Keeps a ProgressSessionDetailHeaderView in step with a SessionDetailViewModel: sessionDetail
 * goes to bindSession and progress goes to bindImage, both on the same header. setViewModel and
 * the two LiveData callbacks mark bits in dirtyFlags under the instance lock and request a rebind.
 * executeBindings then swaps out the flags and refreshes only the parts whose bits are set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evratia.android.common.ui.view.progress.ProgressSessionDetailHeaderView;
import app.progress.detail.ProgressHeaderBinderKt;
import app.progress3.SessionDetailModel;
import app.viewmodel4.SessionDetailViewModel;

public class ProgressSessionHeaderBindingImpl extends ProgressSessionDetailHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;

    static {
        includes = null;
        viewsWithIds = null;
    }

    private long dirtyFlags = -1L;

    public ProgressSessionHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views in total, root and header; both are found without id entries, since
        // viewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ProgressSessionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots are reserved: 0 for sessionDetail and 1 for progress.
        super(bindingComponent, root, 2
                , (ProgressSessionDetailHeaderView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.header.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the invalidate-all bit, so the pass that follows runs both branches.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSession((LiveData<SessionDetailModel>) object, fieldId);
            case 1 :
                return onChangeModelProgress((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSession(LiveData<SessionDetailModel> modelSession, int fieldId) {
        // Only fieldId 0, the id a LiveData change reports, marks the flag; other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgress(LiveData<Integer> modelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SessionDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Uses id 27, the one setVariable accepts.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((SessionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets changes made during binding set fresh bits for
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer modelProgressGet = null;
        LiveData<java.lang.Integer> modelProgress = null;
        LiveData<SessionDetailModel> modelSession = null;
        SessionDetailModel modelSessionGet = null;
        SessionDetailViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd groups sessionDetail, view model and invalidate-all. For example, a progress
            // emission (0x2) skips this read and leaves the session part of the header as it was.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.sessionDetail
                    modelSession = viewModel.getSessionDetail();
                }
                updateLiveDataRegistration(0, modelSession);
                if (modelSession != null) {
                    // read viewModel.sessionDetail.getValue()
                    modelSessionGet = modelSession.getValue();
                }
            }
            // 0xe groups progress, view model and invalidate-all, so a sessionDetail emission
            // (0x1) leaves the image alone.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.progress
                    modelProgress = viewModel.getProgress();
                }
                // Re-points slot 1 at the current view model's progress LiveData, so its later
                // changes flag 0x2.
                updateLiveDataRegistration(1, modelProgress);
                if (modelProgress != null) {
                    // read viewModel.progress.getValue()
                    modelProgressGet = modelProgress.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Gets null when there is no view model or no session value yet.
            ProgressHeaderBinderKt.bindSession(this.header, modelSessionGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The Integer is passed without unboxing, so bindImage receives null when progress has
            // no value.
            ProgressHeaderBinderKt.bindImage(this.header, modelProgressGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.sessionDetail
        flag 1 (0x2L): viewModel.progress
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
