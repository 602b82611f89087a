/*
 * Declares the base binding for the action-item layout. It keeps the bound MetadataView in mItem
 * for subclasses to read during binding and leaves storing a new item to the subclass's setItem.
 * Instances are created by inflating LayoutId.actionItem without a parent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.metadata.MetadataView;
import res.LayoutId;

public abstract class AbstractActionItemBinding extends ViewDataBinding {
  /**
   * The Bindable annotation makes this observable; a subclass assigns it in setItem and then
   * notifies BR.item.
   */
  @Bindable
  protected MetadataView mItem;

  protected AbstractActionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MetadataView item);

  @Nullable
  public MetadataView getItem() {
    return mItem;
  }

  @NonNull
  public static AbstractActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, passing the default binding component from
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached, so the caller
    // must add it to a container itself.
    return ViewDataBinding.inflateInternal(inflater, LayoutId.actionItem, null, false, component);
  }
}
