/*
 * Shows the title of a MetadataView in one TextView, with no click handling. setItem sets dirty
 * bit 1 and invalidateAll sets bit 2; both fall in mask 3, so either one makes executeBindings
 * read mItem again and set the text.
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
import app.ui.metadata.MetadataView;
import app.res.resourceids.BR;

public class SpannableTextBinding extends AbstractSpannableItemBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final TextView text;

  private long mDirtyFlags = -1L;

  public SpannableTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, holding the TextView the title is written to.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SpannableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.text = (TextView) bindings[0];
    // The view is found during mapping, after which its tag is no longer needed.
    this.text.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 is only set here; it has no separate branch, since the text is the only binding.
      mDirtyFlags = 2;
    }
    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    return false;
  }

  @Override
  public void setItem(@Nullable MetadataView Item) {
    this.mItem = Item;
    synchronized(this) {
      // Marks the title as stale; the requestRebind below schedules the pass that applies it.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.item is recognised; other ids return false and leave mItem unchanged.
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
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared together under the lock, so an update that arrives during
      // the pass triggers another one.
      mDirtyFlags = 0;
    }
    SpannableString androidxLifecycleLiveData__Null1 = null;
    MetadataView androidDatabindingTagBindingsItem__Null1 = null;
    if ((dirtyFlags & 3) != 0) {
      {
        androidDatabindingTagBindingsItem__Null1 = mItem;
        if ((dirtyFlags & 3) != 0) {
          {
            // A null item gives a null title rather than an exception.
            androidxLifecycleLiveData__Null1 = (androidDatabindingTagBindingsItem__Null1 != null) ? androidDatabindingTagBindingsItem__Null1.getTitle() : null;
          }
        }
      }
    }
    if ((dirtyFlags & 3) != 0) {
      {
        // Runs for a new item and for a full refresh alike, because both bits fall inside mask 3.
        TextViewBindingAdapter.setText(this.text, androidxLifecycleLiveData__Null1);
      }
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.mDirtyFlags != 0;
    }
  }
}
