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

/**
 * Shows a MetadataView title and forwards clicks to the item's performClick.
 */
public class ClickableItemBinding extends AbstractClickableItemBinding implements ClickHandler.Listener {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final TextView text;

  @Nullable
  private final View.OnClickListener clickListener;

  private long mDirtyFlags = -1L;

  public ClickableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ClickableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.text = (TextView) bindings[0];
    this.text.setTag(null);
    setRootTag(root);
    // Source id 1 comes back in onClick. It is not checked.
    this.clickListener = new ClickHandler(this, 1);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 (full rebind) re-attaches the listener and sets the text. Bit 1 from setItem sets
      // only the text.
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
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    final MetadataView item_ = mItem;
    boolean androidDatabindingAdapterViewbindingsClickListener__Null2 = (item_) != (null);
    // Clicks while no item is set are ignored.
    if (androidDatabindingAdapterViewbindingsClickListener__Null2) {
      item_.performClick();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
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
      mDirtyFlags = 0;
    }
    SpannableString androidxLifecycleLiveData__Null1 = null;
    MetadataView androidDatabindingTagBindingsItem__Null1 = null;
    if ((dirtyFlags & 3) != 0) {
      {
        androidDatabindingTagBindingsItem__Null1 = mItem;
        if ((dirtyFlags & 3) != 0) {
          {
            androidxLifecycleLiveData__Null1 = (androidDatabindingTagBindingsItem__Null1 != null) ? androidDatabindingTagBindingsItem__Null1.getTitle() : null;
          }
        }
      }
    }
    // Attached once, not per item. onClick reads mItem at click time, so a later setItem still
    // routes clicks to the current item.
    if ((dirtyFlags & 2) != 0) {
      {
        this.text.setOnClickListener(clickListener);
      }
    }
    if ((dirtyFlags & 3) != 0) {
      {
        // A null item passes a null title to the adapter.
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
