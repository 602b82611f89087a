/*
 * Declares the base binding for the frame layout. It exposes that layout's FrameLayout as a final
 * field, binds no variables, and inflates LayoutId.frame into a parent chosen by the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutId;

public abstract class AbstractFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  protected AbstractFrameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    // Kept final, so the same FrameLayout instance serves for the whole life of the binding.
    this.frame = frame;
  }

  @NonNull
  public static AbstractFrameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractFrameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root; the view joins it only when attachToRoot is true, and otherwise the
    // caller adds it later.
    return ViewDataBinding.inflateInternal(inflater, LayoutId.frame, root, attachToRoot, component);
  }
}
