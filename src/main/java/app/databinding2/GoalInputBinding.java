/*
 * Fills a modal's two labels and two number inputs from AlnoRoViewModel2, while the content group,
 * bar and save button are mapped by id with no expressions. The view model field and all view
 * fields come from the superclass. This class tracks what changed in mDirtyFlags. In
 * executeBindings it re-reads only the flagged LiveData, keeps each observer slot current and
 * hands the values to ViewBindings, which shows or hides the labels and writes the input values.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evratia.android.app.R;
import app.formfield.ViewBindings;
import app.alnoro.state.UiText;
import app.alnoro.viewmodel.AlnoRoViewModel2;

/**
 * Binds two labels and two numeric inputs to AlnoRoViewModel2. Dirty bits: 1 label one, 2
 * label two, 4 second value, 8 first value, 16 view model, 32 full invalidate.
 */
public class GoalInputBinding extends AlnoRoBathroomModalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view that has no expression its slot: content_group 5, horizontal_bar 6,
     * save_button 7. Slots 0 to 4 are the coordinator root, first label, first input, second label
     * and second input.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_group, 5);
        sViewsWithIds.put(R.id.horizontal_bar, 6);
        sViewsWithIds.put(R.id.save_button, 7);
    }

    private final CoordinatorLayout coordinatorLayout;

    /**
     * All bits stay set until the constructor's invalidateAll assigns 32.
     */
    private long mDirtyFlags = -1L;

    public GoalInputBinding(DataBindingComponent bindingComponent,
                            View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GoalInputBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Four LiveData slots are reserved, one for each value observed in executeBindings.
        super(bindingComponent, root, 4,
                (LinearLayout) bindings[5], (View) bindings[6], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[3], (Button) bindings[7],
                (AppCompatEditText) bindings[2], (AppCompatEditText) bindings[4]);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 appears in every mask (0x31, 0x32, 0x34, 0x38), so an invalidate rebinds all
            // four views.
            mDirtyFlags = 32L;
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
        // Slots follow the registration order in executeBindings: 0 label one, 1 label two, 2
        // second value, 3 first value. The method names do not match this, so edit by slot.
        switch (localFieldId) {
            case 0:
                return onChangeTitleLiveData((LiveData<UiText>) object, fieldId);
            case 1:
                return onChangeGoalLiveData((LiveData<UiText>) object, fieldId);
            case 2:
                return onChangeStepLiveData((LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeCountLiveData((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleLiveData(LiveData<UiText> TitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGoalLiveData(LiveData<UiText> GoalLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStepLiveData(LiveData<Integer> StepLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountLiveData(LiveData<Integer> CountLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AlnoRoViewModel2 Model) {
        this.viewModel = Model;
        synchronized (this) {
            // Bit 16 is also in every mask, so a new or null view model refreshes all four views
            // and re-registers all four slots.
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 27 is accepted; other ids return false.
        if (27 == variableId) {
            setViewModel((AlnoRoViewModel2) variable);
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
            // Snapshot and clear under the lock, so a change arriving during the pass sets bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlnoRoViewModel2 localViewModel = viewModel;

        // values stay null unless their flag is dirty
        UiText labelOne = null;
        UiText labelTwo = null;
        Integer secondValue = null;
        Integer firstValue = null;

        // 0x3f covers bits 1 to 32. Example: a first value change sets bit 8, which matches only
        // 0x38, so only firstValueLive is re-read and only firstInput is rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {
            LiveData<UiText> modalLabelOneLive = null;
            LiveData<UiText> modalLabelTwoLive = null;
            LiveData<Integer> secondValueLive = null;
            LiveData<Integer> firstValueLive = null;
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.modalLabelOneLive
                if (localViewModel != null) {
                    modalLabelOneLive = localViewModel.getModalLabelOneLive();
                }
                // Passing null when the view model or LiveData is missing drops the old observer
                // for this slot; observers deliver changes only once a lifecycle owner is set on
                // the binding.
                updateLiveDataRegistration(0, modalLabelOneLive);

                if (modalLabelOneLive != null) {
                    labelOne = modalLabelOneLive.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.modalLabelTwoLive
                if (localViewModel != null) {
                    modalLabelTwoLive = localViewModel.getModalLabelTwoLive();
                }
                updateLiveDataRegistration(1, modalLabelTwoLive);

                if (modalLabelTwoLive != null) {
                    labelTwo = modalLabelTwoLive.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.secondValueLive
                if (localViewModel != null) {
                    secondValueLive = localViewModel.getSecondValueLive();
                }
                updateLiveDataRegistration(2, secondValueLive);

                if (secondValueLive != null) {
                    secondValue = secondValueLive.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read viewModel.firstValueLive
                if (localViewModel != null) {
                    firstValueLive = localViewModel.getFirstValueLive();
                }
                updateLiveDataRegistration(3, firstValueLive);

                if (firstValueLive != null) {
                    firstValue = firstValueLive.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The label reaches bindTextOrHide as null whenever the view model, the LiveData or
            // its value is missing.
            ViewBindings.bindTextOrHide(this.firstLabel, labelOne);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindings.bindTextOrHide(this.secondLabel, labelTwo);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Each input is bound on its own mask, so a change to one value never rewrites the
            // other input.
            ViewBindings.bindEditTextValue(this.firstInput, firstValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindings.bindEditTextValue(this.secondInput, secondValue);
        }
    }
}
