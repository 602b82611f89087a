/*
 * Typed entry points for the list_header_item layout. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with that layout id. The overloads without a component
 * pass DataBindingUtil's default one. The class declares no views or variables of its own, so the
 * instance it returns offers only what ViewDataBinding gives, such as the root view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evratia.android.app.R;

/**
 * Binding of the list_header_item layout.
 */
public abstract class ListHeaderItemBinding extends ViewDataBinding {


    protected ListHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ListHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the app-wide default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListHeaderItemBinding>inflateInternal(inflater, R.layout.list_header_item, root, attachToRoot, component);
    }

    @NonNull
    public static ListHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated root is left unattached, and its
        // layout params are not resolved against any parent.
        return ViewDataBinding.<ListHeaderItemBinding>inflateInternal(inflater, R.layout.list_header_item, null, false, component);
    }

    public static ListHeaderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from list_header_item.
        return (ListHeaderItemBinding) bind(component, view, R.layout.list_header_item);
    }
}
