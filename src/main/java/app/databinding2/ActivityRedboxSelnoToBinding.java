/*
 * Declares the typed handle on the activity_redbox_thought_record layout. It exposes a fragment
 * container, a header view and a progress bar as final fields, plus one bindable
 * SelnoToIntroViewModel. Every inflate and bind entry point goes through ViewDataBinding with that
 * layout id. A subclass supplies setViewModel and whatever observing of the view model it needs.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import app.selnoto.SelnoToIntroViewModel;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.ActivityHeaderView;

/**
 * Binding of the activity_redbox_thought_record layout; RedboxActivityBinding implements it.
 */
public abstract class ActivityRedboxSelnoToBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView frameLayout;
    @NonNull
    public final ActivityHeaderView headerView;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Read by getViewModel and written only by a subclass's setViewModel, so it is null until one
     * is set.
     */
    @Bindable
    protected SelnoToIntroViewModel viewModel;

    /**
     * Views are taken in container, header, progress bar order. A subclass has to pass its mapped
     * views in this order to land in the matching fields.
     */
    protected ActivityRedboxSelnoToBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView frameLayout, ActivityHeaderView headerView, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.headerView = headerView;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable SelnoToIntroViewModel viewModel);

    @Nullable
    public SelnoToIntroViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Passes DataBindingUtil's default component, which is the one last set with
     * setDefaultComponent, or null if none was set.
     */
    @NonNull
    public static ActivityRedboxSelnoToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRedboxSelnoToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRedboxSelnoToBinding>inflateInternal(inflater, R.layout.activity_redbox_thought_record, root, attachToRoot, component);
    }

    /**
     * Inflates detached with no parent. The caller must add the root view itself, for example
     * through setContentView.
     */
    @NonNull
    public static ActivityRedboxSelnoToBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRedboxSelnoToBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRedboxSelnoToBinding>inflateInternal(inflater, R.layout.activity_redbox_thought_record, null, false, component);
    }

    /**
     * Expects a view inflated from activity_redbox_thought_record, and resolves it with the
     * default component.
     */
    public static ActivityRedboxSelnoToBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRedboxSelnoToBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRedboxSelnoToBinding) bind(component, view, R.layout.activity_redbox_thought_record);
    }
}
