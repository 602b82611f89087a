/*
 * Abstract base binding for the frame_container layout, exposing a single view as rootView. The
 * static inflate methods inflate that layout through data binding and return the binding it
 * creates.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.resourceids.LayoutIds2;

public abstract class ViewOnlyBinding extends ViewDataBinding {
    public final View rootView;

    protected ViewOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // This is the view passed in by the subclass, not the binding's own root;
        // FrameContainerBinding passes the child at slot 1.
        this.rootView = view;
    }

    public static ViewOnlyBinding inflate(
            LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewOnlyBinding inflate(
            LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for frame_container is not a
        // ViewOnlyBinding.
        return ((ViewOnlyBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds2.frame_container, root,
                attachToRoot, bindingComponent
        ));
    }
}
