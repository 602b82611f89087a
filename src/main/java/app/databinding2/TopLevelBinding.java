/*
 * Typed handle on the top_level layout: the drawer layout, its toolbar and the navigation view,
 * with no bound variable. The static inflate and bind methods pass R.layout.top_level to
 * ViewDataBinding, which returns the binding class for that layout. The forms without a component
 * use DataBindingUtil's default.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import com.evratia.android.app.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

/**
 * Binding of the top_level layout of MainActivity.
 */
public abstract class TopLevelBinding extends ViewDataBinding {
    /**
     * In TopLevelBindingImpl this is the layout's root view, found in slot 0.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final MaterialToolbar mainToolbar;
    @NonNull
    public final NavigationView navView;


    /**
     * There is no variable to store, so the constructor only keeps the three views.
     */
    protected TopLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout, MaterialToolbar mainToolbar, NavigationView navView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.mainToolbar = mainToolbar;
        this.navView = navView;
    }

    @NonNull
    public static TopLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil's default component, which is null
        // if none was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters; when attachToRoot is true the inflated view is also
        // added to it.
        return ViewDataBinding.<TopLevelBinding>inflateInternal(inflater, R.layout.top_level, root, attachToRoot, component);
    }

    @NonNull
    public static TopLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view comes back detached and without parent layout
        // parameters.
        return ViewDataBinding.<TopLevelBinding>inflateInternal(inflater, R.layout.top_level, null, false, component);
    }

    public static TopLevelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopLevelBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from top_level; the layout id selects the binding class, so
        // the cast matches it.
        return (TopLevelBinding) bind(component, view, R.layout.top_level);
    }
}
