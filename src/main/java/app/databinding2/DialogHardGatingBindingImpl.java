/*
 * Concrete binding for the gating dialog that wires one click listener to the action button and
 * forwards clicks to SessionActivityViewModel.onSessionStart. No LiveData is observed, so the only
 * dirty bits come from setViewModel and invalidateAll, and executeBindings acts only on a full
 * rebind. The view model is read when the button is clicked, not at bind time.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.app.R;

import callback.ClickHandler;
import app.dialog.SessionActivityViewModel;

public class DialogHardGatingBindingImpl extends DialogHardGatingBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Created once with this binding as its listener and source id 1; the same instance is attached
   * on each full rebind.
   */
  private final View.OnClickListener callback1;

  // Bit 0: view model, bit 1: full rebind.
  private long mDirtyFlags;

  private final CoordinatorLayout rootLayout;

  public DialogHardGatingBindingImpl(DataBindingComponent component, View view) {
    // Slot 0 is the root and slot 1 the action button; the title, description and list are found
    // by id into slots 2 to 4.
    this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
  }

  private DialogHardGatingBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (TextView) bindings[3], (Button) bindings[1], (RecyclerView) bindings[4], (TextView) bindings[2]);
    this.mDirtyFlags = -1L;
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    this.callback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
    return false;
  }

  @Override
  public void setViewModel(SessionActivityViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View view) {
    // With no view model set, the click is ignored. A model set after the listener was attached is
    // still used, because the field is read here.
    SessionActivityViewModel viewModel = this.viewModel;
    boolean hasViewModel = viewModel != null;
    if (hasViewModel) {
      viewModel.onSessionStart();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (app.res.resourceids.BR.viewModel == variableId) {
      setViewModel((SessionActivityViewModel) variable);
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
    // Only a full rebind (bit 1) attaches the listener. setViewModel sets bit 0 alone, which
    // leaves the views unchanged.
    if ((dirtyFlags & 0x2L) != 0L) {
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
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.descriptionText, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }
}
