/*
 * Binds the progress summary layout to a ProgressSummaryViewModel, with five LiveData values
 * feeding a ProgressHeaderView and the LoadingView. Each observed LiveData has its own bit in
 * mDirtyFlags, set by onFieldChange; setViewModel sets bit 5 and invalidateAll sets bit 6.
 * executeBindings takes and clears the bits and re-reads only the LiveData whose masks match,
 * re-registering each observer. It then calls the ProgressHeaderBindingKt setters and
 * LoadingViewBinder.applyState for just the affected outputs. Date and message share one setter,
 * so they are read and bound together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.loading.LoadingState;
import app.loading.LoadingViewBinder;
import app.progress2.ProgressHeaderBindingKt;

import com.evratia.android.app.R;
import com.evratia.android.app.ui.progress.summary.ProgressSummaryViewModel;
import com.evratia.android.common.ui.view.progress.ProgressHeaderView;
import com.evratia.android.core.ui.view.loading.LoadingView;

import java.util.Date;

public class ProgressSummaryBindingImpl extends ProgressFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id, into slot 3; slots 1 and 2 are the tagged header and
        // LoadingView, slot 0 the root FrameLayout.
        sViewsWithIds.put(R.id.progress_list, 3);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public ProgressSummaryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProgressSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed local fields: slot 0 busy, 1 date, 2 remaining days, 3 load state, 4 message,
        // matching the switch in onFieldChange.
        super(bindingComponent, root, 5
            , (ProgressHeaderView) bindings[1]
            , (LoadingView) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.header.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 (0x40) is part of every mask in executeBindings, so on its own it
                // refreshes all header values and the loading state.
                mDirtyFlags = 0x40L;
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
    public void setViewModel(@Nullable ProgressSummaryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 5 (0x20) is also in every mask, so a new or null view model re-reads all five
            // LiveData and moves each observer to the new instances.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the ids given to updateLiveDataRegistration in executeBindings;
        // returning true lets the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFlag((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeDate((LiveData<Date>) object, fieldId);
            case 2 :
                return onChangeCount((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeRecord((LiveData<LoadingState>) object, fieldId);
            case 4 :
                return onChangeLabel((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlag(LiveData<Boolean> ViewModelFlag, int fieldId) {
        // Only field id 0 marks the bit; this holds for all five handlers, each with its own bit
        // from 0x1 to 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDate(LiveData<Date> ViewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(LiveData<Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecord(LiveData<LoadingState> ViewModelRecord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(LiveData<String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setViewModel((ProgressSummaryViewModel) variable);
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a change that arrives during this pass set fresh bits
            // for the next one.
            mDirtyFlags = 0;
        }
        LiveData<Integer> viewModelCountE = null;
        LiveData<String> viewModelLabelGet = null;
        Integer viewModelCountEJavaLangObjectNull = null;
        LoadingState recordE = null;
        LiveData<Date> viewModelDateGet = null;
        String viewModelLabelGetJavaLangStringNull = null;
        ProgressSummaryViewModel viewModel = this.viewModel;
        LiveData<LoadingState> viewModelRecordGet = null;
        Boolean flagE = null;
        LiveData<Boolean> viewModelFlagGet = null;
        Date date = null;

        // 0x7f covers bits 0 to 6; each inner mask is the value's own bits plus 0x60: 0x61 busy,
        // 0x72 date and message, 0x64 remaining days, 0x68 load state.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                        viewModelFlagGet = (viewModel != null) ? viewModel.getBusy() : null;
                        updateLiveDataRegistration(0, viewModelFlagGet);
                        flagE = (viewModelFlagGet!=null? viewModelFlagGet.getValue() : null);
            }
            // Example: the message changes, so flags are 0x10; 0x10 & 0x72 is nonzero, so both
            // date and message are read and passed together, while 0x10 & 0x61, 0x64 and 0x68 are
            // all zero and those outputs are skipped.
            if ((dirtyFlags & 0x72L) != 0) {
                        viewModelDateGet = (viewModel != null) ? viewModel.getDate() : null;
                        viewModelLabelGet = (viewModel != null) ? viewModel.getMessage() : null;
                        // Both slots are re-registered together; with no view model each is passed
                        // null and the values bound are null.
                        updateLiveDataRegistration(1, viewModelDateGet);
                        updateLiveDataRegistration(4, viewModelLabelGet);
                        date = (viewModelDateGet!=null? viewModelDateGet.getValue() : null);
                        viewModelLabelGetJavaLangStringNull = (viewModelLabelGet!=null? viewModelLabelGet.getValue() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                        viewModelCountE = (viewModel != null) ? viewModel.getRemainingDays() : null;
                        updateLiveDataRegistration(2, viewModelCountE);
                        viewModelCountEJavaLangObjectNull = (viewModelCountE!=null? viewModelCountE.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                        viewModelRecordGet = (viewModel != null) ? viewModel.getLoadState() : null;
                        updateLiveDataRegistration(3, viewModelRecordGet);
                        recordE = (viewModelRecordGet!=null? viewModelRecordGet.getValue() : null);
            }
        }
        // Each output below uses the same mask as the block that read its value, so a value is
        // bound only in a pass that read it.
        if ((dirtyFlags & 0x61L) != 0) {
            ProgressHeaderBindingKt.setPrescriptionDispensed(this.header, flagE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ProgressHeaderBindingKt.setDaysLeft(this.header, viewModelCountEJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            ProgressHeaderBindingKt.setDateAndLabel(this.header, date, viewModelLabelGetJavaLangStringNull);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            LoadingViewBinder.applyState(this.loadingView, recordE);
        }
    }
    // bits 0-4: observed LiveData fields, bit 5: view model, bit 6: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
