/*
 * Typed entry points and view fields for the tab_header_view layout. The subclass constructor
 * supplies the title, description and subtitle text views and the action button, and these stay
 * fixed for the binding's life. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with the tab_header_view id. When no component is given, they use
 * DataBindingUtil's default one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evratia.android.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the tab_header_view layout that TabHeaderView inflates.
 */
public abstract class TabHeaderViewBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the views the subclass looked up.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView subTitleText;
    @NonNull
    public final MaterialButton actionButton;


    /**
     * Takes the four views in the order the Impl's id map numbers them, 1 to 4.
     */
    protected TabHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView descriptionText, TextView subTitleText, MaterialButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.subTitleText = subTitleText;
        this.actionButton = actionButton;
    }

    @NonNull
    public static TabHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With a parent given, attachToRoot decides whether the inflated root is added to it; the
        // parent supplies layout params either way.
        return ViewDataBinding.<TabHeaderViewBinding>inflateInternal(inflater, R.layout.tab_header_view, root, attachToRoot, component);
    }

    @NonNull
    public static TabHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root is not attached and its layout params are not
        // resolved.
        return ViewDataBinding.<TabHeaderViewBinding>inflateInternal(inflater, R.layout.tab_header_view, null, false, component);
    }

    public static TabHeaderViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from tab_header_view.
        return (TabHeaderViewBinding) bind(component, view, R.layout.tab_header_view);
    }
}
