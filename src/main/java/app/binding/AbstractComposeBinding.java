/*
 * Declares the base binding for the compose layout. It exposes the ComposeView of that layout as a
 * final field and inflates LayoutId.compose into a parent chosen by the caller. It declares no
 * bindable variables.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutId;

public abstract class AbstractComposeBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  protected AbstractComposeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once from the view the subclass maps, so it is never reassigned after construction.
    this.composeView = composeView;
  }

  @NonNull
  public static AbstractComposeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractComposeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, LayoutId.compose, root, attachToRoot, component);
  }
}
