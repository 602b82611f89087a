/*
 * Abstract binding for fragment_app_init that exposes the layout's ComposeView and offers static
 * factories. Each inflate overload without a component passes DataBindingUtil's default component
 * to its deprecated counterpart. Those counterparts inflate R.layout.fragment_app_init through
 * inflateInternal. The bind overloads follow the same pattern for a view that is already inflated.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evratia.android.app.R;

/**
 * Binding of the fragment_app_init layout.
 */
public abstract class FragmentAppInitBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;


    /**
     * The ComposeView arrives already located by the subclass and is kept final, so the field
     * never changes after construction.
     */
    protected FragmentAppInitBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

    @NonNull
    public static FragmentAppInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Callers that need no custom binding component use this form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAppInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAppInitBinding>inflateInternal(inflater, R.layout.fragment_app_init, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAppInitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAppInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the view comes back detached, and no parent
        // supplies layout params.
        return ViewDataBinding.<FragmentAppInitBinding>inflateInternal(inflater, R.layout.fragment_app_init, null, false, component);
    }

    public static FragmentAppInitBinding bind(@NonNull View view) {
        // The default component is passed on, so this matches the deprecated bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAppInitBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAppInitBinding) bind(component, view, R.layout.fragment_app_init);
    }
}
