/*
 * Binds a DailyReminderViewModel to a time picker: the hour and minute LiveData set the picker
 * through ViewBindings, and the timeString LiveData sets the title text. Each LiveData has its own
 * observer slot and dirty bit, and setViewModel sets a fourth bit. executeBindings copies and
 * clears mDirtyFlags, then re-reads and rebinds only the values whose own bit, the view-model bit
 * or the invalidate-all bit is set. The save button is only located and passed to the parent.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.evratia.android.app.R;
import dailyreminder.ui.DailyReminderViewModel;
import app.formfield.ViewBindings;

public class TimePickerBindingImpl extends NotificationTimeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // save_button is found by id and stored at index 3; it is not re-tagged or bound here.
        sViewsWithIds.put(R.id.save_button, 3);
    }

    private long mDirtyFlags = -1L;

    public TimePickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TimePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots are reserved: 0 for hour, 1 for minute and 2 for timeString,
        // matching onFieldChange.
        super(bindingComponent, root, 3
                , (AppCompatTextView) bindings[1]
                , (TimePicker) bindings[2]
                , (Button) bindings[3]
        );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.timePicker.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the invalidate-all bit, the fifth bit after three LiveData and the view
            // model.
            mDirtyFlags = 0x10L;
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
        // localFieldId equals the slot passed to updateLiveDataRegistration; a true result asks
        // the base class for a rebind.
        switch(localFieldId) {
            case 0 :
                return onChangeModelHour((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeModelMinute((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeModelTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelHour(LiveData<Integer> modelHour, int fieldId) {
        // LiveData changes come with fieldId 0; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMinute(LiveData<Integer> modelMinute, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(LiveData<String> modelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DailyReminderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Uses id 27, matching setVariable.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((DailyReminderViewModel) variable);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer modelHourGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelMinuteLiveData = null;
        java.lang.Integer modelHourGet1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelMinuteGet = null;
        java.lang.String modelTitleGet = null;
        DailyReminderViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> modelTitle = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 groups hour, view model and invalidate-all. The hour LiveData is held in
            // modelMinuteGet and its value in modelHourGet.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hourLiveData
                    modelMinuteGet = viewModel.getHourLiveData();
                }
                // Re-points slot 0 at the current view model's hour LiveData, so its later changes
                // flag 0x1.
                updateLiveDataRegistration(0, modelMinuteGet);
                if (modelMinuteGet != null) {
                    // read viewModel.hourLiveData.getValue()
                    modelHourGet = modelMinuteGet.getValue();
                }
            }
            // 0x1a groups minute, view model and invalidate-all, and the minute value lands in
            // modelHourGet1. For example, a minute emission (0x2) runs only this block and the
            // minute binding below.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.minuteLiveData
                    modelMinuteLiveData = viewModel.getMinuteLiveData();
                }
                updateLiveDataRegistration(1, modelMinuteLiveData);
                if (modelMinuteLiveData != null) {
                    // read viewModel.minuteLiveData.getValue()
                    modelHourGet1 = modelMinuteLiveData.getValue();
                }
            }
            // 0x1c groups timeString, view model and invalidate-all.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.timeString
                    modelTitle = viewModel.getTimeString();
                }
                updateLiveDataRegistration(2, modelTitle);
                if (modelTitle != null) {
                    // read viewModel.timeString.getValue()
                    modelTitleGet = modelTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null string reaches the text view when there is no view model or no value yet.
            TextViewBindingAdapter.setText(this.titleText, modelTitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Hour and minute are bound separately, so a change to one does not rewrite the other.
            // Both pass Integer values that may be null.
            ViewBindings.bindTimePickerHour(this.timePicker, modelHourGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindings.bindTimePickerMinute(this.timePicker, modelHourGet1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.hourLiveData
        flag 1 (0x2L): viewModel.minuteLiveData
        flag 2 (0x4L): viewModel.timeString
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
