/*
 * Binds the progress detail layout to a ProgressDetailViewModel, driving its LoadingView from the
 * view model's load-state LiveData. Bits in mDirtyFlags record a full rebind, a new view model or
 * a load-state change. executeBindings clears them, re-registers the observer on the current
 * LiveData and hands the value to LoadingViewBinder.applyState. The RecyclerView is only looked up
 * by id.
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

import com.evratia.android.app.R;
import com.evratia.android.app.ui.progress.detail.ProgressDetailViewModel;
import com.evratia.android.core.ui.view.loading.LoadingView;

public class ProgressDetailBindingImpl extends ProgressDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The list is found by id into slot 2; slot 1 is the tagged LoadingView and slot 0 the root
    // FrameLayout.
    sViewsWithIds.put(R.id.session_widgets, 2);
  }

  @NonNull
  private final FrameLayout rootLayout;

  public ProgressDetailBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ProgressDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 observed local field, slot 0, used for the load-state LiveData.
    super(bindingComponent, root, 1
        , (LoadingView) bindings[1]
        , (RecyclerView) bindings[2]
        );
    this.loadingView.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 lies inside the 0x7 mask, so a full rebind re-reads and applies the load state.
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
  public void setViewModel(@Nullable ProgressDetailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      return onChangeData((LiveData<LoadingState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(LiveData<LoadingState> ViewModelData, int fieldId) {
    // Only field id 0 sets bit 0 and returns true, letting the library schedule a rebind; other
    // ids change nothing.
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
    // Only the view model variable is accepted; other ids return false.
    if (app.res.resourceids.BR.viewModel == variableId) {
      setViewModel((ProgressDetailViewModel) variable);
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
    LiveData<LoadingState> dataGetLoadState = null;
    ProgressDetailViewModel viewModel = this.viewModel;
    LoadingState dataGetLoadStateJavaLangObjectNull = null;

    // Every bit falls in 0x7, so any pass re-reads the load state. Example: after setViewModel
    // flags are 0x2, 0x2 & 0x7 is nonzero, so the observer moves to the new view model's LiveData
    // and its current value is applied.
    if ((dirtyFlags & 0x7L) != 0) {
      dataGetLoadState = (viewModel != null) ? viewModel.getLoadState() : null;
      updateLiveDataRegistration(0, dataGetLoadState);
      if (dataGetLoadState != null) {
        dataGetLoadStateJavaLangObjectNull = dataGetLoadState.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      LoadingViewBinder.applyState(this.loadingView, dataGetLoadStateJavaLangObjectNull);
    }
  }
  // bit 0: load state, bit 1: view model, bit 2: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
