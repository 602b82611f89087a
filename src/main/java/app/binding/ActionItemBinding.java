/*
 * Binds one MetadataView to a single TextView. The item's title becomes the text, and a click on
 * the view calls the item's performClick. setItem and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only what they cover: bit 1 means the item changed, and bit 2 means a full refresh, which also
 * installs the click listener.
 */
package app.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.ui.metadata.MetadataView;
import app.res.resourceids.BR;

public class ActionItemBinding extends AbstractActionItemBinding implements ClickHandler.Listener {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final TextView text;

  @Nullable
  private final View.OnClickListener clickListener;

  private long mDirtyFlags = -1L;

  public ActionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a one-slot array from the views under root; slot 0 is the TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.text = (TextView) bindings[0];
    // The tag only served to locate the view during mapping, so it is cleared afterward.
    this.text.setTag(null);
    setRootTag(root);
    // Created once, with this binding as its listener and source id 1; the click itself is handled
    // in _internalCallbackOnClick, which ignores the id.
    this.clickListener = new ClickHandler(this, 1);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 alone stands for a full refresh; it falls in mask 3 for the title and in mask 2 for
      // the listener, so both are applied.
      mDirtyFlags = 2;
    }
    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    // No observable fields are registered (the local field count is 0), so there is never anything
    // to react to here.
    return false;
  }

  @Override
  public void setItem(@Nullable MetadataView Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 1 causes only the title to update; the click listener keeps its earlier assignment.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // mItem is read at click time rather than at bind time, so a click that follows setItem
    // reaches the new item even before the rebind runs; with no item, the click does nothing.
    final MetadataView item_ = mItem;
    boolean androidDatabindingAdapterViewbindingsClickListener__Null2 = (item_) != (null);
    if (androidDatabindingAdapterViewbindingsClickListener__Null2) {
      item_.performClick();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.item is accepted; any other id returns false, telling the caller the variable is not
    // part of this layout.
    if (BR.item == variableId) {
      setItem((MetadataView) variable);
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
      // Taking and clearing the flags in one locked step means a setItem that arrives while views
      // are being updated sets bit 1 again and gets its own later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SpannableString androidxLifecycleLiveData__Null1 = null;
    MetadataView androidDatabindingTagBindingsItem__Null1 = null;
    if ((dirtyFlags & 3) != 0) {
      {
        androidDatabindingTagBindingsItem__Null1 = mItem;
        if ((dirtyFlags & 3) != 0) {
          {
            // A null item gives a null title, which is what reaches the TextView.
            androidxLifecycleLiveData__Null1 = (androidDatabindingTagBindingsItem__Null1 != null) ? androidDatabindingTagBindingsItem__Null1.getTitle() : null;
          }
        }
      }
    }
    if ((dirtyFlags & 2) != 0) {
      {
        // Example: after construction the flags are 2, so this branch and the text branch both
        // run. A later setItem leaves the flags at 1, and 1 & 2 is 0, so the listener is skipped.
        this.text.setOnClickListener(clickListener);
      }
    }
    if ((dirtyFlags & 3) != 0) {
      {
        TextViewBindingAdapter.setText(this.text, androidxLifecycleLiveData__Null1);
      }
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings clears the flags, and again after
      // each setItem or invalidateAll.
      return this.mDirtyFlags != 0;
    }
  }
}
