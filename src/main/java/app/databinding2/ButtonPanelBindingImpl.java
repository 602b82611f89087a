/*
 * Binds a GoalViewModel to a label, an options layout and an add button. LiveData change callbacks
 * and setViewModel set bits in mDirtyFlags (1 items, 2 enabled, 4 goal title, 8 view model, 16
 * full invalidate) and request a rebind. executeBindings clears the bits, re-reads the flagged
 * LiveData, re-registers each in its observer slot and updates only the views whose mask matches.
 * The button's click listener is a ClickHandler built around this binding, and
 * _internalCallbackOnClick calls requestAddItem on whichever view model is current at click time.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.diary2.ViewBindings;
import app.alnoro.state.UiText;
import app.viewmodel4.GoalSelection;
import app.viewmodel4.GoalViewModel;
import callback.ClickHandler;
import ui.bindings.BindingAdaptersKt;

public class ButtonPanelBindingImpl extends ButtonPanelBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id alone; mapBindings fills its four slots as 0 root, 1 label, 2
     * buttonLayout and 3 button, matching the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout root;

    /**
     * Created once in the constructor and attached only in a pass where bit 16 is set, so the same
     * listener object stays on the button.
     */
    private final View.OnClickListener mCallback2;

    private long mDirtyFlags = -1L;

    public ButtonPanelBindingImpl(DataBindingComponent bindingComponent,
                                  View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 3,
                (MaterialButton) bindings[3], (LinearLayout) bindings[2],
                (TextView) bindings[1]);
        this.button.setTag(null);
        this.buttonLayout.setTag(null);
        this.label.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 items, 1 enabled, 2 goal
        // title; only field id 0 marks a bit.
        switch (localFieldId) {
            case 0:
                return onChangeItemsLiveData((LiveData<List<GoalSelection>>) object, fieldId);
            case 1:
                return onChangeEnabledLiveData((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeStateLiveData((LiveData<UiText>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemsLiveData(LiveData<List<GoalSelection>> ItemsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabledLiveData(LiveData<Boolean> EnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateLiveData(LiveData<UiText> StateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(GoalViewModel Model) {
        this.mViewModel = Model;
        synchronized (this) {
            // Bit 8 sits in every read mask, so swapping the view model rebinds the items, the
            // visibility and the title. The click listener is not reattached, because it reads
            // mViewModel at click time.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 28 is accepted; other ids return false.
        if (28 == variableId) {
            setViewModel((GoalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during this pass set new bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoalViewModel localViewModel = mViewModel;
        boolean viewModelEnabledGetValue = false;
        int buttonLayoutBelvotiaOptionsViewModelVisible = 0;
        java.util.List<GoalSelection> viewModelItemsGetValue = null;
        UiText viewModelGoalTitleGetValue = null;

        LiveData<List<GoalSelection>> viewModelItems = null;
        LiveData<Boolean> viewModelEnabled = null;
        LiveData<UiText> viewModelGoalTitle = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // read viewModel.items
            if ((dirtyFlags & 0x19L) != 0) {
                if (localViewModel != null) {
                    viewModelItems = localViewModel.getGoalItems();
                }
                updateLiveDataRegistration(0, viewModelItems);

                if (viewModelItems != null) {
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
            }

            // read viewModel.enabled
            if ((dirtyFlags & 0x1aL) != 0) {
                if (localViewModel != null) {
                    viewModelEnabled = localViewModel.getEnabled();
                }
                updateLiveDataRegistration(1, viewModelEnabled);

                // safeUnbox turns a missing view model, missing LiveData or null value into false,
                // which hides the button below.
                viewModelEnabledGetValue = ViewDataBinding.safeUnbox(
                        viewModelEnabled != null ? viewModelEnabled.getValue() : null);

                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelEnabledGetValue) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // the button is only shown while enabled
                buttonLayoutBelvotiaOptionsViewModelVisible = ((viewModelEnabledGetValue) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.goalTitle
                if (localViewModel != null) {
                    viewModelGoalTitle = localViewModel.getGoalTitle();
                }
                updateLiveDataRegistration(2, viewModelGoalTitle);

                if (viewModelGoalTitle != null) {
                    viewModelGoalTitleGetValue = viewModelGoalTitle.getValue();
                }
            }
        }
        // Bit 16 comes only from invalidateAll, which the constructor calls, so the listener is
        // attached on the first pass.
        if ((dirtyFlags & 0x10L) != 0) {
            this.button.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Visibility is set on the button, not on buttonLayout: enabled true gives VISIBLE,
            // while false or null gives GONE.
            this.button.setVisibility(buttonLayoutBelvotiaOptionsViewModelVisible);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: a change to the items alone sets bit 1. 1 & 0x19 is nonzero while 1 & 0x1a
            // and 1 & 0x1c are 0, so only the options layout is rebound.
            BindingAdaptersKt.setBelvotiaOptions(buttonLayout, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindings.bindText(this.label, viewModelGoalTitleGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        GoalViewModel viewModel = mViewModel;

        // A click before any view model is set, or after it is set to null, does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.requestAddItem();
        }
    }
}
