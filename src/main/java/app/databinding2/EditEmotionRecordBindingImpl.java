/*
 * Binds the edit-emotion-record layout to an EditEmotionsViewModel. The LoadingView follows the
 * view model's load-state LiveData, and a tap on the add button calls saveAndClose. setViewModel,
 * load-state changes and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes the bits, re-registers the observer and applies the state; the click
 * listener is attached on the full-rebind pass and looks up the view model only when clicked.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import app.emotions.edit.EditEmotionsViewModel;
import app.loading.LoadingState;
import app.loading.LoadingViewBinder;

import com.evratia.android.app.R;
import com.evratia.android.core.ui.view.loading.LoadingView;

public class EditEmotionRecordBindingImpl extends EditEmotionRecordBinding implements ClickHandler.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_emotion_record_list, 3);
    // The list and button container are found by id into slots 3 and 4; slots 1 and 2 hold the
    // tagged add button and LoadingView, slot 0 the root.
    sViewsWithIds.put(R.id.edit_emotion_record_button_container, 4);
  }

  @NonNull
  private final FrameLayout rootLayout;

  @Nullable
  private final View.OnClickListener callback;

  public EditEmotionRecordBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private EditEmotionRecordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[4]
        , (RecyclerView) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (LoadingView) bindings[2]
        );
    this.addButton.setTag(null);
    this.loadingView.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Source id 1 identifies this listener in _internalCallbackOnClick; it is created before
    // invalidateAll so the first pass can attach it.
    this.callback = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 both matches the 0x7 load-state mask and is the only bit that attaches the click
        // listener.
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
  public void setViewModel(@Nullable EditEmotionsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 1 re-reads the load state from the new view model but leaves the click listener alone,
      // since it reads the view model at click time.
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
    // Only field id 0 sets bit 0; other ids return false and schedule nothing.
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
    // Any other id is rejected with false and the view model is left untouched.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<LoadingState> dataGetLoadState = null;
    EditEmotionsViewModel viewModel = this.viewModel;
    LoadingState dataGetLoadStateJavaLangObjectNull = null;

    if ((dirtyFlags & 0x7L) != 0) {
      dataGetLoadState = (viewModel != null) ? viewModel.getLoadState() : null;
      // Keeps slot 0 observing the current view model's LiveData; with no view model it is passed
      // null and the state applied is null.
      updateLiveDataRegistration(0, dataGetLoadState);
      if (dataGetLoadState != null) {
        dataGetLoadStateJavaLangObjectNull = dataGetLoadState.getValue();
      }
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.addButton.setOnClickListener(callback);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      LoadingViewBinder.applyState(this.loadingView, dataGetLoadStateJavaLangObjectNull);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    EditEmotionsViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // Without a view model the click does nothing.
    if (viewModelJavaLangObjectNull) {


      viewModel.saveAndClose();
    }
  }
  // bit 0: load state, bit 1: view model, bit 2: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
