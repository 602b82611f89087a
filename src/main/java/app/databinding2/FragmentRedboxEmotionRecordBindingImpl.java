/*
 * Concrete binding that feeds EditEmotionsViewModel's load state into the loading view and makes
 * the action button call saveAndClose. Three dirty bits drive it: a load-state LiveData change,
 * setViewModel and invalidateAll each set one and request a rebind. executeBindings takes and
 * clears the bits under the lock before it touches any view. The load-state LiveData sits in
 * observer slot 0, the only local field passed to the superclass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.app.R;
import com.evratia.android.core.ui.view.loading.LoadingView;

import callback.ClickHandler;
import app.emotions.edit.EditEmotionsViewModel;
import app.loading.LoadingState;
import app.loading.LoadingViewBinder;

public class FragmentRedboxEmotionRecordBindingImpl extends FragmentRedboxEmotionRecordBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final View.OnClickListener callback1;

  // Bit 0: load state, bit 1: view model, bit 2: full rebind.
  private long mDirtyFlags;

  private final FrameLayout rootLayout;

  public FragmentRedboxEmotionRecordBindingImpl(DataBindingComponent component, View view) {
    // There are five slots: the root, action button and loading view come from binding tags, and
    // the list and button container come from sViewsWithIds at indices 3 and 4.
    this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
  }

  private FragmentRedboxEmotionRecordBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 1, (LoadingView) bindings[2], (LinearLayout) bindings[4], (RecyclerView) bindings[3], (AppCompatButton) bindings[1]);
    // invalidateAll, below, resets this to 4, the full-rebind bit alone.
    this.mDirtyFlags = -1L;
    this.loadingView.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    this.callback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  /**
   * A change id other than 0 returns false, so no rebind is requested for it.
   */
  private boolean onChangeViewModelData(LiveData<LoadingState> viewModelData, int fieldId) {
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

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelData((LiveData<LoadingState>) variable, bindingComponentIndex);
    }
    return false;
  }

  @Override
  public void setViewModel(EditEmotionsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View view) {
    // The model is read on each click; if none is set, nothing happens.
    EditEmotionsViewModel viewModel = this.viewModel;
    boolean hasViewModel = viewModel != null;
    if (hasViewModel) {
      viewModel.saveAndClose();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (app.res.resourceids.BR.viewModel == variableId) {
      setViewModel((EditEmotionsViewModel) variable);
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
      // Because the flags are cleared inside the lock, a change that arrives during the pass sets
      // new bits for the next pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    LoadingState viewModelDataGetValue = null;
    EditEmotionsViewModel viewModel = this.viewModel;
    LiveData<LoadingState> viewModelData = null;
    // 0x7 covers all three bits. After a load-state change only 0x1 is set, which still passes, so
    // the current value is read and applied.
    if ((dirtyFlags & 0x7L) != 0L) {
      if (viewModel != null) {
        viewModelData = viewModel.getLoadState();
      }
      // The slot 0 observer follows the current view model's LiveData; passing null, when no model
      // is set, removes it.
      updateLiveDataRegistration(0, viewModelData);
      if (viewModelData != null) {
        viewModelDataGetValue = viewModelData.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0L) {
      LoadingViewBinder.applyState(this.loadingView, viewModelDataGetValue);
    }
    // 0x4 is set only by invalidateAll, so the listener is attached on full rebinds and not on
    // state changes.
    if ((dirtyFlags & 0x4L) != 0L) {
      this.actionButton.setOnClickListener(callback1);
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
    sViewsWithIds.put(R.id.redbox_emotion_record_list, 3);
    sViewsWithIds.put(R.id.redbox_emotion_record_button_container, 4);
  }
}
