/*
 * Wraps the single ComposeView of the compose layout. It has no bindable variables and no observed
 * fields, so its dirty flag only tracks whether a pass is pending; executeBindings clears the flag
 * and updates nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ComposeBinding extends AbstractComposeBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ComposeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ComposeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The ComposeView is slot 0 of a one-slot mapping and is handed to the base class, which
    // stores it in composeView.
    super(bindingComponent, root, 0, (ComposeView) bindings[0]);
    this.composeView.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the only bit ever set, marking that one empty pass is due.
      mDirtyFlags = 1;
    }
    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returns true for every id, including ids the layout does not declare, and stores nothing.
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view depends on any state, so clearing the flag is the whole pass; after it,
      // hasPendingBindings reports false.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.mDirtyFlags != 0;
    }
  }
}
