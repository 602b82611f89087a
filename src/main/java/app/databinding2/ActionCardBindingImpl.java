/*
 * Binds an action card, made of two texts and a button, to an ActionSheetViewModel. It observes
 * three LiveData texts and forwards button clicks to the view model. setViewModel, onFieldChange
 * (when an observed LiveData emits) and invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the bits under the lock and re-reads only the
 * LiveData whose masks match. It re-registers their observers and pushes the values into the views
 * through ViewBindings.bindText.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.diary2.ViewBindings;
import app.alnoro.state.UiText;
import app.viewmodel4.ActionSheetViewModel;

public class ActionCardBindingImpl extends DialogButtonBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener callback;

    public ActionCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 4 views, with index 0 the root ConstraintLayout; sIncludes and
        // sViewsWithIds are both null, so every view is located by its binding tag alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching slots 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange; array slots 3, 2 and 1 become the button
        // and the two texts.
        super(bindingComponent, root, 3
            , (Button) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // One listener for the button with source id 1, whose clicks come back through
        // _internalCallbackOnClick; it must exist before invalidateAll, because the first binding
        // pass attaches it.
        this.callback = new ClickHandler(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with the full-rebind bit, so
        // hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 4 (0x10) is part of every mask in executeBindings,
                // so on its own it refreshes each text and attaches the click listener.
                mDirtyFlags = 0x10L;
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
    public void setViewModel(@Nullable ActionSheetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 3 (0x8) is in all three text masks, so a new or null view model re-reads all
            // three LiveData and moves the observers to the new instances.
            mDirtyFlags |= 0x8L;
        }
        // Uses id 28, the same id setVariable accepts for the view model.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title LiveData, 1 the content LiveData and 2 the button-text LiveData, as
        // registered in executeBindings; true lets the library schedule a rebind, and unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusA((LiveData<UiText>) object, fieldId);
            case 1 :
                return onChangeStatusB((LiveData<UiText>) object, fieldId);
            case 2 :
                return onChangeStatusC((LiveData<UiText>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusA(LiveData<UiText> ViewModelStatusA, int fieldId) {
        // Only field id 0 marks the bit; any other id changes nothing and causes no rebind. The B
        // and C handlers follow the same rule for bits 1 and 2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusB(LiveData<UiText> ViewModelStatusB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusC(LiveData<UiText> ViewModelStatusC, int fieldId) {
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
        boolean variableSet = true;
        if (28 == variableId) {
            setViewModel((ActionSheetViewModel) variable);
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
            // Copying then clearing under the lock means a change arriving while views are updated
            // sets fresh bits for its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<UiText> viewModelStatusBGet = null;
        UiText statusBE = null;
        LiveData<UiText> viewModelStatusCGet = null;
        UiText statusCE = null;
        LiveData<UiText> viewModelStatusAGet = null;
        UiText statusAE = null;
        ActionSheetViewModel viewModel = this.viewModel;

        // 0x1f covers bits 0 to 4, and each inner mask is one text's own bit plus bits 3 and 4.
        // Example: only the content LiveData changed, so flags are 0x2; 0x2 & 0x1a is nonzero
        // while 0x2 & 0x19 and 0x2 & 0x1c are zero, so only that one value is read and rebound.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                        viewModelStatusAGet = (viewModel != null) ? viewModel.getTitleData() : null;
                        // Registering on every pass keeps slot 0 on whatever LiveData the current
                        // view model returns; with no view model it is passed null and the bound
                        // value stays null.
                        updateLiveDataRegistration(0, viewModelStatusAGet);
                        statusAE = (viewModelStatusAGet!=null? viewModelStatusAGet.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                        viewModelStatusBGet = (viewModel != null) ? viewModel.getContentData() : null;
                        updateLiveDataRegistration(1, viewModelStatusBGet);
                        statusBE = (viewModelStatusBGet!=null? viewModelStatusBGet.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                        viewModelStatusCGet = (viewModel != null) ? viewModel.getButtonTextData() : null;
                        updateLiveDataRegistration(2, viewModelStatusCGet);
                        statusCE = (viewModelStatusCGet!=null? viewModelStatusCGet.getValue() : null);
            }
        }
        // Attached only on a full rebind; the listener reads the view model at click time, so
        // swapping the view model needs no new listener.
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionButton.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindings.bindText(this.actionButton, statusCE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindings.bindText(this.titleText, statusBE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindings.bindText(this.subtitleText, statusAE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        ActionSheetViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, the click is dropped.
        if (viewModelJavaLangObjectNull) {


            viewModel.emitTypeAction();
        }
    }
    // bits 0-2: observed texts, bit 3: view model, bit 4: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
