/*
 * Binds the configurable diary modal layout to a DiaryViewModel. Setting the view model marks the
 * binding dirty and schedules a rebind. executeBindings then registers the view model's inputState
 * LiveData in slot 0 and writes its current value into the header title. Later changes to that
 * LiveData reach onChangeLiveData, which sets bit 0x1 so the next pass re-reads the value.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evratia.android.app.R;

public class AlnoRoModalBinding extends databinding.DialogSymptomDiaryConfigurableModalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The widget list has an id but no expression, so mapBindings puts it at index 2; index 1
        // is the tagged header and index 0 is the root.
        sViewsWithIds.put(R.id.widgetList, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // 0x1: input state changed, 0x2: view model set, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public AlnoRoModalBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AlnoRoModalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the inputState LiveData in slot 0.
        super(bindingComponent, root, 1
            , (com.evratia.android.app.ui.widget.ActivityHeaderView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Removes the tag that was used to locate the header.
        this.headerView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit, set at construction so the first pass binds the header title.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(@Nullable app.diary.DiaryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 27 matches the id handled in setVariable.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.LiveData<app.alnoro.state.UiText>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.LiveData<app.alnoro.state.UiText> LiveData, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the binding dirty and triggers a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((app.diary.DiaryViewModel) variable);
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
            mDirtyFlags = 0;
        }
        app.diary.DiaryViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<app.alnoro.state.UiText> liveDataInputState = null;
        app.alnoro.state.UiText inputStateGetValue = null;

        // 0x7 covers every flag, so any change re-registers the LiveData and resets the title: a
        // new input state, a new view model or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.inputState
                liveDataInputState = viewModel.getInputState();
            }
            // With no view model this passes null, which drops observation of an earlier view
            // model's LiveData.
            updateLiveDataRegistration(0, liveDataInputState);

            if (liveDataInputState != null) {
                // read viewModel.inputState.getValue()
                inputStateGetValue = liveDataInputState.getValue();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // The title gets null when the view model or LiveData is missing, or when the
                // LiveData holds no value yet.
                ui.bindings.RecordHeaderKt.setTitle(this.headerView, inputStateGetValue);
            }
        }
    }
}
