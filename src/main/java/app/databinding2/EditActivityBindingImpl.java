/*
 * Binds a SelnoToIntroViewModel to an edit screen: its progress LiveData drives the progress bar
 * and its title LiveData drives the header text. setViewModel and the LiveData callbacks mark bits
 * in dirtyFlags under the instance lock and request a rebind. executeBindings then re-reads only
 * the LiveData whose bits are set and updates only the matching views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import ui.bindings.RecordHeaderKt;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.ActivityHeaderView;
import app.alnoro.state.UiText;
import app.selnoto.viewmodel.SelnoToIntroViewModel;

public class EditActivityBindingImpl extends EditSelnoToBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The fragment frame has an id entry, so mapBindings finds it by id and stores it at index
        // 3. It is passed to the parent but is never bound or re-tagged here.
        viewsWithIds.put(R.id.edit_activity_frame, 3);
    }

    private long dirtyFlags = -1L;

    public EditActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private EditActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots are reserved: 0 for progress and 1 for title, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (FragmentContainerView) bindings[3]
                , (ActivityHeaderView) bindings[1]
                , (ProgressBar) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.header.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
                return onChangeModelProgress((LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelActivity((LiveData<UiText>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelProgress(LiveData<java.lang.Integer> modelProgress, int fieldId) {
        // Only fieldId 0, the id a LiveData change reports, marks the flag; other ids return
        // false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelActivity(LiveData<UiText> modelActivity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SelnoToIntroViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies with id 27, the same id that setVariable accepts for the view model.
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
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change made while binding sets new bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int modelProgressGetValueInt = 0;
        LiveData<java.lang.Integer> modelProgress = null;
        java.lang.Integer modelProgressGetValue = null;
        LiveData<UiText> modelActivity = null;
        UiText modelActivityGet = null;
        SelnoToIntroViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd groups progress, view model and invalidate-all, so a title change alone (0x2)
            // skips re-reading progress.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.progress
                    modelProgress = viewModel.getProgress();
                }
                updateLiveDataRegistration(0, modelProgress);

                // read viewModel.progress.getValue()
                modelProgressGetValue = modelProgress != null ? modelProgress.getValue() : null;

                // read ViewDataBinding.safeUnbox(viewModel.progress.getValue())
                modelProgressGetValueInt = ViewDataBinding.safeUnbox(modelProgressGetValue);
            }
            // 0xe groups title, view model and invalidate-all; for example, flags 0x1 from a
            // progress emission leave the header untouched.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    modelActivity = viewModel.getTitle();
                }
                updateLiveDataRegistration(1, modelActivity);
                if (modelActivity != null) {
                    // read viewModel.title.getValue()
                    modelActivityGet = modelActivity.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // setTitle receives null when there is no view model or the title LiveData holds no
            // value yet.
            RecordHeaderKt.setTitle(this.header, modelActivityGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // This also runs on the first pass after construction, so the bar is set to 0 before
            // any progress arrives.
            this.progressBar.setProgress(modelProgressGetValueInt);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
