/*
 * Binds a CheckBox to a CheckBoxViewModel. Two LiveData values, a UiText label and a checked flag,
 * are observed and pushed into the view through CheckBoxBindingsKt, and clicks are routed back to
 * toggleChecked. Each trigger (setViewModel, a LiveData change or invalidateAll) only sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the view properties whose masks they hit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.res.resourceids.BR;
import app.alnoro.state.UiText;
import callback.ClickHandler;
import checkbox.CheckBoxBindingsKt;
import checkbox.CheckBoxViewModel;

public class CheckBoxBindingImpl extends CheckBoxBinding implements ClickHandler.Listener {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout mboundView0;

  private final View.OnClickListener mCallback1;

  /**
   * Bit 0x1 is observed slot 0 (label LiveData), 0x2 is slot 1 (checked LiveData), 0x4 is a new
   * view model and 0x8 is a full invalidation. The initial all-ones value is replaced by 8 when
   * the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public CheckBoxBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CheckBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (CheckBox) bindings[1]
        );
    this.checkBox.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickHandler(this, 1);
    // Marks bit 0x8, so the first executeBindings attaches the click listener and reads both
    // LiveData values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8;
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
  public void setViewModel(CheckBoxViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 falls inside both masks 0xd and 0xe but not 0x8. A new view model therefore
      // re-reads the label and the checked state without reattaching the click listener.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelItem((LiveData<UiText>) object, fieldId);
      case 1 :
        return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelItem(LiveData<UiText> ViewModelItem, int fieldId) {
    // Only the whole-object change id marks the bit. Any other field id leaves the flags alone and
    // returns false, so no rebind is requested.
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEnabled(LiveData<Boolean> ViewModelEnabled, int fieldId) {
    // Slot 1 holds the LiveData from getCheckedLive, as registered in executeBindings, so this
    // marks bit 0x2 and refreshes only the checked state.
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    CheckBoxViewModel viewModel = mViewModel;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no view model bound, the click is ignored. sourceId is not consulted because this
    // binding creates a single click callback.
    if (viewModelJavaLangObjectNull) {




      viewModel.toggleChecked();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((CheckBoxViewModel) variable);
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
    java.lang.Boolean viewModelCheckedValue = null;
    UiText viewModelItemValue = null;
    androidx.lifecycle.LiveData<UiText> viewModelItem = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelChecked = null;
    CheckBoxViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {


      // Mask 0xd is 0x8|0x4|0x1, so the label is re-read on full invalidation, on a new view model
      // or on a label LiveData change. For example, flags of 0x2 alone skip this block.
      if ((dirtyFlags & 0xdL) != 0) {

          if (viewModel != null) {
              // read viewModel.item
              viewModelItem = viewModel.getFormInputLive();
          }
          // Re-points observer slot 0 at the current LiveData, or clears it when the view model is
          // null. Later label changes then reach onFieldChange as local field 0, and a null label
          // value is passed on to setLabelText.
          updateLiveDataRegistration(0, viewModelItem);


          if (viewModelItem != null) {
              // read viewModel.item.value
              viewModelItemValue = viewModelItem.getValue();
          }
      }
      if ((dirtyFlags & 0xeL) != 0) {

          if (viewModel != null) {
              // read viewModel.checked
              viewModelChecked = viewModel.getCheckedLive();
          }
          updateLiveDataRegistration(1, viewModelChecked);


          if (viewModelChecked != null) {
              // read viewModel.checked.value
              viewModelCheckedValue = viewModelChecked.getValue();
          }
      }
    }
    if ((dirtyFlags & 0x8L) != 0) {

      this.checkBox.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      CheckBoxBindingsKt.setLabelText(this.checkBox, viewModelItemValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      CheckBoxBindingsKt.setCheckedState(this.checkBox, viewModelCheckedValue);
    }
  }
}
