/*
 * Abstract base binding that exposes the ComposeView of the compose_container layout. The static
 * inflate methods inflate that layout through the data binding machinery and return the binding it
 * creates.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.resourceids.LayoutIds2;

public abstract class ComposeViewBinding extends ViewDataBinding {
    public final ComposeView composeView;

    protected ComposeViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ComposeView composeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

    public static ComposeViewBinding inflate(
            LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComposeViewBinding inflate(
            LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for compose_container is not a
        // ComposeViewBinding.
        return ((ComposeViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds2.compose_container, root,
                attachToRoot, bindingComponent
        ));
    }
}
