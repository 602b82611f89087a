/*
 * Typed handle on the fragment_profile_content_menu layout. It holds a loading view, a recycler
 * view and a ProfileWidgetViewModel variable. Callers get an instance from inflate or bind, and
 * ViewDataBinding picks the binding class from the layout id. The inflate forms without a parent
 * argument inflate the view detached.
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
import androidx.recyclerview.widget.RecyclerView;
import app.widgets.ProfileWidgetViewModel;
import com.evratia.android.app.R;
import com.evratia.android.core.ui.view.loading.LoadingView;

/**
 * Binding of the fragment_profile_content_menu layout; WidgetListBinding implements it.
 */
public abstract class FragmentProfileContentMenuBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor from the views found in the layout.
     */
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected ProfileWidgetViewModel viewModel;

    /**
     * _localFieldCount is the number of observed slots the concrete binding tracks; it is passed
     * unchanged to ViewDataBinding.
     */
    protected FragmentProfileContentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingView loadingView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    /**
     * Left to the concrete binding for this layout; getViewModel reads back the field it stores.
     */
    public abstract void setViewModel(@Nullable ProfileWidgetViewModel viewModel);

    @Nullable
    public ProfileWidgetViewModel getViewModel() {
        // Null until setViewModel has stored a model.
        return viewModel;
    }

    @NonNull
    public static FragmentProfileContentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is the one given to DataBindingUtil.setDefaultComponent, or null
        // if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentProfileContentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false root only supplies
        // layout parameters.
        return ViewDataBinding.<FragmentProfileContentMenuBinding>inflateInternal(inflater, R.layout.fragment_profile_content_menu, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentProfileContentMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentProfileContentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view comes back detached and without parent layout
        // parameters.
        return ViewDataBinding.<FragmentProfileContentMenuBinding>inflateInternal(inflater, R.layout.fragment_profile_content_menu, null, false, component);
    }

    public static FragmentProfileContentMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProfileContentMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from this layout; the layout id selects the binding class,
        // so the cast matches it.
        return (FragmentProfileContentMenuBinding) bind(component, view, R.layout.fragment_profile_content_menu);
    }
}
