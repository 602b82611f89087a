/*
 * Drives a SeekBar and a value label from a ProgressViewModel. The getMax LiveData sets the seek
 * bar through PercentBindings.setSeekBarProgress, and the getProgress LiveData sets the label
 * through PercentBindings.setPercentText. Changes OR bits into mDirtyFlags and request a rebind,
 * and executeBindings re-reads only the LiveData whose mask a pending bit hits. Slot 0 holds the
 * getMax LiveData and slot 1 the getProgress LiveData, in both updateLiveDataRegistration and
 * onFieldChange.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel4.ProgressViewModel;
import com.evratia.android.app.R;
import widget.PercentBindings;

public class PercentSliderBinding extends SeekBarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The two legend views carry no bound data, so they get fixed slots 3 and 4 and are passed
        // to the superclass as plain text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.percent_slider_legend_min, 3);
        sViewsWithIds.put(R.id.percent_slider_legend_max, 4);
    }

    /**
     * Pending work for executeBindings: 0x1 slot-0 LiveData changed, 0x2 slot-1 LiveData changed,
     * 0x4 new view model, 0x8 full refresh.
     */
    private long mDirtyFlags;

    private final ConstraintLayout constraintLayout;

    public PercentSliderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PercentSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the SeekBar and slot 2 the value text; the 2 is the number of observed
        // LiveData slots.
        super(bindingComponent, root, 2,
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3],
                (SeekBar) bindings[1],
                (AppCompatTextView) bindings[2]
        );

        this.mDirtyFlags = -1L;

        this.valueText.setTag(null);

        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);

        this.seekBar.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone triggers a complete refresh because both masks in executeBindings contain
            // it.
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

    /**
     * Handles slot 0, which executeBindings registers with the getMax LiveData, so its bit 0x1
     * refreshes only the seek bar.
     */
    private boolean onMinValueChanged(LiveData<Integer> minValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Handles slot 1, the getProgress LiveData, whose bit 0x2 refreshes only the value text.
     */
    private boolean onMaxValueChanged(LiveData<Integer> maxValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ProgressViewModel viewModel) {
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
            setViewModel((ProgressViewModel) variable);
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

        ProgressViewModel viewModel = this.viewModel;
        LiveData<Integer> progressData = null;
        Integer maxValue = null;
        LiveData<Integer> maxValueData = null;
        Integer minValue = null;

        // 0xd covers 0x1, 0x4 and 0x8; 0xe covers 0x2, 0x4 and 0x8. Example: a progress change
        // leaves 0x2, and 0x2 & 0xd is 0, so needsSliderMax is false and only the text is
        // rewritten.
        boolean needsViewModel = (dirtyFlags & 0xfL) != 0;
        boolean needsSliderMax = (dirtyFlags & 0xdL) != 0;
        boolean needsValueText = (dirtyFlags & 0xeL) != 0;

        if (needsViewModel) {
            // read sliderMax
            if (needsSliderMax) {
                if (viewModel != null) {
                    maxValueData = viewModel.getMax();
                }

                // Observing slot 0 brings later max changes back through onFieldChange; with no
                // view model, null is passed and any earlier registration on the slot is dropped.
                updateLiveDataRegistration(0, maxValueData);

                if (maxValueData != null) {
                    maxValue = maxValueData.getValue();
                }
            }

            // read valueText
            if (needsValueText) {
                if (viewModel != null) {
                    progressData = viewModel.getProgress();
                }

                updateLiveDataRegistration(1, progressData);

                if (progressData != null) {
                    minValue = progressData.getValue();
                }
            }
        }

        // sliderMax
        if (needsSliderMax) {
            // maxValue stays null when there is no view model or the LiveData holds no value yet,
            // and setSeekBarProgress receives that null as is.
            PercentBindings.setSeekBarProgress(this.seekBar, maxValue);
        }

        // valueText
        if (needsValueText) {
            PercentBindings.setPercentText(this.valueText, minValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateLiveDataRegistration calls in executeBindings; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onMinValueChanged((LiveData<Integer>) object, fieldId);
            case 1:
                return onMaxValueChanged((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
}
