/*
 * Typed handle on the fragment_profile_content layout. It exposes the recycler view and a
 * WidgetViewModel variable. Its static inflate and bind methods pass the layout id to
 * ViewDataBinding, which returns the binding class for that layout. The forms without a component
 * argument fall back to DataBindingUtil's default component.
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
import app.widgets.WidgetViewModel;
import com.evratia.android.app.R;

/**
 * Binding of the fragment_profile_content layout.
 */
public abstract class FragmentProfileContentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected WidgetViewModel viewModel;

    protected FragmentProfileContentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * FragmentProfileContentBindingImpl stores the model, sets a dirty bit and schedules a rebind;
     * getViewModel returns whatever was last stored, or null before any call.
     */
    public abstract void setViewModel(@Nullable WidgetViewModel viewModel);

    @Nullable
    public WidgetViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentProfileContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil's default component, which is null
        // if none was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentProfileContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters; when attachToRoot is true the inflated view is also
        // added to it.
        return ViewDataBinding.<FragmentProfileContentBinding>inflateInternal(inflater, R.layout.fragment_profile_content, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentProfileContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view comes back detached and without parent layout
        // parameters.
        return ViewDataBinding.<FragmentProfileContentBinding>inflateInternal(inflater, R.layout.fragment_profile_content, null, false, component);
    }

    public static FragmentProfileContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProfileContentBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from fragment_profile_content; the layout id decides which
        // binding class is built, so the cast matches it.
        return (FragmentProfileContentBinding) bind(component, view, R.layout.fragment_profile_content);
    }
}
