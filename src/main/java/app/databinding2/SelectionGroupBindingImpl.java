/*
 * Concrete binding that fills the radio group from the presenter's feeling items and the title
 * text from its feeling title, both held as LiveData. Item changes, title changes, setPresenter
 * and invalidateAll each set one dirty bit and request a rebind. executeBindings snapshots and
 * clears the bits, re-reads and re-registers only the LiveData they affect, and applies the values
 * through setFeelingOptions and bindText. Observer slot 0 holds the items LiveData and slot 1 the
 * title LiveData.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.diary2.ViewBindings;
import ui.bindings.BindingAdaptersKt;
import app.viewmodel4.FeelingSelection;
import app.viewmodel4.FeelingSelectionViewModel;
import app.alnoro.state.UiText;

public class SelectionGroupBindingImpl extends SelectionGroupBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // Bit 0: items, bit 1: title, bit 2: presenter, bit 3: full rebind.
  private long mDirtyFlags;

  private final ConstraintLayout rootLayout;

  public SelectionGroupBindingImpl(DataBindingComponent component, View view) {
    // There are three slots, the root, the title text and the radio group, all found through their
    // binding tags because sViewsWithIds is null.
    this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
  }

  private SelectionGroupBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 2, (RadioGroup) bindings[2], (TextView) bindings[1]);
    // Replaced straight away by invalidateAll, which leaves only bit 3 set.
    this.mDirtyFlags = -1L;
    this.choiceGroup.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Reached through onFieldChange slot 0; change id 0 sets the items bit and returns true to
   * request a rebind.
   */
  private boolean onChangeListData(LiveData<List<FeelingSelection>> listData, int fieldId) {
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

  /**
   * The handler for slot 1 follows the same rule and sets the title bit.
   */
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
        return onChangeListData((LiveData<List<FeelingSelection>>) variable, bindingComponentIndex);
      case 1 :
        return onChangeStateData((LiveData<UiText>) variable, bindingComponentIndex);
    }
    return false;
  }

  @Override
  public void setPresenter(FeelingSelectionViewModel presenter) {
    this.presenter = presenter;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (app.res.resourceids.BR.presenter == variableId) {
      setPresenter((FeelingSelectionViewModel) variable);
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
    List<FeelingSelection> presenterFeelingItemsGetValue = null;
    UiText presenterFeelingTitleGetValue = null;
    LiveData<UiText> presenterFeelingTitle = null;
    // The local copy keeps one presenter for the whole pass.
    FeelingSelectionViewModel presenter = this.presenter;
    LiveData<List<FeelingSelection>> presenterFeelingItems = null;
    if ((dirtyFlags & 0xfL) != 0L) {
      // 0xd covers items, presenter or full rebind. A title-only change sets 0x2, and 0x2 & 0xd is
      // 0, so the options are not rebuilt.
      if ((dirtyFlags & 0xdL) != 0L) {
        if (presenter != null) {
          presenterFeelingItems = presenter.getFeelingItems();
        }
        // Moves the slot 0 observer to the current items LiveData, or drops it when no presenter
        // is set.
        updateLiveDataRegistration(0, presenterFeelingItems);
        if (presenterFeelingItems != null) {
          presenterFeelingItemsGetValue = presenterFeelingItems.getValue();
        }
      }
      // 0xe covers title, presenter or full rebind, so an items-only change (0x1) skips this
      // block.
      if ((dirtyFlags & 0xeL) != 0L) {
        if (presenter != null) {
          presenterFeelingTitle = presenter.getFeelingTitle();
        }
        updateLiveDataRegistration(1, presenterFeelingTitle);
        if (presenterFeelingTitle != null) {
          presenterFeelingTitleGetValue = presenterFeelingTitle.getValue();
        }
      }
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      // Receives null when no presenter is set or the list has no value yet.
      BindingAdaptersKt.setFeelingOptions(this.choiceGroup, presenterFeelingItemsGetValue);
    }
    if ((dirtyFlags & 0xeL) != 0L) {
      ViewBindings.bindText(this.titleText, presenterFeelingTitleGetValue);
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
    sViewsWithIds = null;
  }
}
