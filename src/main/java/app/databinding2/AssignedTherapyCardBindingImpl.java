/*
 * Keeps a session progress card in step with a TherapySessionViewModel. setViewModel and LiveData
 * changes set bits in dirtyFlags and request a rebind. executeBindings later reads the session and
 * assigned therapy LiveData, observes them and pushes their values into the card through
 * SessionCardBindingsKt. A click on the root layout goes through ClickHandler to
 * _internalCallbackOnClick, which submits the session. dirtyFlags is shared by the setters, the
 * change callbacks and executeBindings, and each of them touches it under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import com.evratia.android.core.model.AssignedTherapy;
import app.progress3.SessionSummaryModel;
import app.viewmodel4.TherapySessionViewModel;
import widget.SessionCardBindingsKt;

public class AssignedTherapyCardBindingImpl extends ProgressCardBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout headerLayout;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    static {
        includes = null;
        viewsWithIds = null;
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x8.
     */
    private long dirtyFlags = -1L;

    public AssignedTherapyCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects eight views from root into an array indexed by layout position.
        // Because viewsWithIds is null, none of them is looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private AssignedTherapyCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData observer slots, so the ids 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange must stay inside it. Array entries 1 and 3
        // to 7 become the card, icon, title, progress bar and two text views declared by the
        // parent.
        super(bindingComponent, root, 2
                , (CardView) bindings[1]
                , (AppCompatImageView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (ProgressBar) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[5]
        );
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.card.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // The id 1 comes back as sourceId in _internalCallbackOnClick, which ignores it because
        // only one view here is clickable.
        this.clickListener = new ClickHandler(this, 1);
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
                return onChangeModelStatus((LiveData<SessionSummaryModel>) object, fieldId);
            case 1 :
                return onChangeModelTherapy((LiveData<AssignedTherapy>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatus(LiveData<SessionSummaryModel> modelStatus, int fieldId) {
        // LiveData changes are reported with fieldId 0; any other id leaves the flags untouched
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTherapy(LiveData<AssignedTherapy> modelTherapy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TherapySessionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies with the same id 28 that setVariable accepts for this view model.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        TherapySessionViewModel viewModel = this.viewModel;

        // The view model is read once into a local, so a concurrent setViewModel cannot swap it
        // between the null check and the call. With no view model, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submitSession();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setViewModel((TherapySessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<AssignedTherapy> modelTherapy = null;
        LiveData<SessionSummaryModel> modelStatus = null;
        SessionSummaryModel modelStatusGet = null;
        TherapySessionViewModel viewModel = this.viewModel;
        AssignedTherapy modelTherapyGet = null;

        // 0xf covers every bit, so any pending change re-reads both LiveData values. With no view
        // model, both values stay null and the binders receive null.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.session
                    modelStatus = viewModel.getSession();
                    // read viewModel.assignedTherapy
                    modelTherapy = viewModel.getAssignedTherapy();
                }
                updateLiveDataRegistration(0, modelStatus);
                updateLiveDataRegistration(1, modelTherapy);

                // read viewModel.session.getValue()
                modelStatusGet = modelStatus != null ? modelStatus.getValue() : null;

                // read viewModel.assignedTherapy.getValue()
                modelTherapyGet = modelTherapy != null ? modelTherapy.getValue() : null;
        }
        // 0xd groups session, view model and invalidate-all. A change to assignedTherapy alone
        // (flags 0x2) skips these six views, since none of them reads the therapy.
        if ((dirtyFlags & 0xdL) != 0) {
            SessionCardBindingsKt.bindLayoutBackground(this.rootLayout, modelStatusGet);
            SessionCardBindingsKt.bindCardBackground(this.card, modelStatusGet);
            SessionCardBindingsKt.bindSessionTitle(this.titleText, modelStatusGet);
            SessionCardBindingsKt.bindProgress(this.progressBar, modelStatusGet);
            SessionCardBindingsKt.bindStatusText(this.subtitleText, modelStatusGet);
            SessionCardBindingsKt.bindDescription(this.statusText, modelStatusGet);
        }
        // Only invalidateAll sets 0x8, so the click listener is attached on the first pass after
        // construction and again only after later invalidateAll calls.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The image depends on both values, so it is rebound for any bit; for example, flags
            // 0x2 from a therapy change refresh only this image.
            SessionCardBindingsKt.bindSessionImage(this.icon, modelStatusGet, modelTherapyGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.session
        flag 1 (0x2L): viewModel.assignedTherapy
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
