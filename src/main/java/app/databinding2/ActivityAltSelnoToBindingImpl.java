/*
 * Concrete binding that keeps the progress bar and the header title in step with two LiveData
 * values from SelnoToHeaderViewModel. setViewModel, the LiveData change callbacks and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock, re-reads only the LiveData the bits call for, re-registers
 * observers on them and pushes the values into the views. Observer slot 0 holds the progress data
 * and slot 1 the title data, which matches the two local fields passed to the superclass.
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

import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.ActivityHeaderView;

import app.ui.selnoto.SelnoToHeaderViewModel;
import ui.bindings.RecordHeaderKt;
import app.alnoro.state.UiText;

public class ActivityAltSelnoToBindingImpl extends ActivityAltSelnoToBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // Bit 0: progress, bit 1: title, bit 2: view model, bit 3: full rebind.
  private long mDirtyFlags;

  private final ConstraintLayout rootLayout;

  public ActivityAltSelnoToBindingImpl(DataBindingComponent component, View view) {
    // The root and three views fill slots 0 to 3 of the bindings array, and the fragment container
    // is found by its id through sViewsWithIds.
    this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
  }

  private ActivityAltSelnoToBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 2, (FragmentContainerView) bindings[3], (ActivityHeaderView) bindings[1], (ProgressBar) bindings[2]);
    // -1 marks every bit dirty until invalidateAll, just below, narrows it to the full-rebind bit.
    this.mDirtyFlags = -1L;
    this.rootLayout = (ConstraintLayout) bindings[0];
    // These tags were used to find the views while mapping, and they are cleared once the views
    // are in hand.
    this.rootLayout.setTag(null);
    this.headerView.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Called when the progress LiveData in slot 0 changes. Change id 0 sets the progress bit and
   * returns true, so a rebind is scheduled; any other id returns false and schedules nothing.
   */
  private boolean onChangeProgressData(LiveData<Integer> progressData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          this.mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeStateData(LiveData<UiText> stateData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          this.mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
    switch (localFieldId) {
      case 0 :
        return onChangeProgressData((LiveData<Integer>) variable, bindingComponentIndex);
      case 1 :
        return onChangeStateData((LiveData<UiText>) variable, bindingComponentIndex);
    }
    return false;
  }

  @Override
  public void setViewModel(SelnoToHeaderViewModel viewModel) {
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
    if (app.res.resourceids.BR.viewModel == variableId) {
      setViewModel((SelnoToHeaderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    int progressDataGetValueJavaLangInteger = 0;
    LiveData<Integer> progressData = null;
    SelnoToHeaderViewModel viewModel = this.viewModel;
    UiText stateDataGetValue = null;
    LiveData<UiText> stateData = null;
    if ((dirtyFlags & 0xfL) != 0L) {
      // 0xd covers bits 0, 2 and 3: progress, view model or full rebind. A title change alone sets
      // 0x2, and 0x2 & 0xd is 0, so the progress data is not re-read.
      if ((dirtyFlags & 0xdL) != 0L) {
        if (viewModel != null) {
          progressData = viewModel.getProgress();
        }
        // Moves the slot 0 observer to the current LiveData, or drops it when the view model is
        // null.
        updateLiveDataRegistration(0, progressData);
        // Unboxing turns a null value, or a missing view model, into 0.
        progressDataGetValueJavaLangInteger = ViewDataBinding.safeUnbox(progressData != null ? progressData.getValue() : null);
      }
      // 0xe covers bits 1, 2 and 3: title, view model or full rebind.
      if ((dirtyFlags & 0xeL) != 0L) {
        if (viewModel != null) {
          stateData = viewModel.getTitle();
        }
        updateLiveDataRegistration(1, stateData);
        if (stateData != null) {
          stateDataGetValue = stateData.getValue();
        }
      }
    }
    if ((dirtyFlags & 0xeL) != 0L) {
      // Receives null when no view model is set or the title has no value yet.
      RecordHeaderKt.setTitle(this.headerView, stateDataGetValue);
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      this.progressBar.setProgress(progressDataGetValueJavaLangInteger);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.alt_activity_frame, 3);
  }
}
