/*
 * Declares the views of the dashboard fragment layout (a banner, a container, an image, a
 * RecyclerView and a loading view) together with a nullable DashboardViewModel slot. The static
 * bind methods wrap an already inflated root of R.layout.fragment_dashboard in whatever binding
 * ViewDataBinding.bind returns for that layout and cast it to this type. Writing the view model is
 * left to the subclass's setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.app.R;
import com.evratia.android.app.ui.dashboard.DashboardViewModel;
import com.evratia.android.app.ui.widget.view.ComponentBannerView;
import com.evratia.android.core.ui.view.loading.LoadingView;

public abstract class DashboardFragmentBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and read back through getViewModel; null until a view
     * model is set.
     */
    @Nullable
    protected DashboardViewModel viewModel;

    public final ComponentBannerView banner;

    public final LinearLayout container;

    public final AppCompatImageView imageView;

    public final RecyclerView recyclerView;

    public final LoadingView loadingView;

    protected DashboardFragmentBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ComponentBannerView banner,
            LinearLayout container,
            AppCompatImageView imageView,
            RecyclerView recyclerView,
            LoadingView loadingView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.banner = banner;
        this.container = container;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    @NonNull
    public static DashboardFragmentBinding bind(@NonNull View root) {
        // Uses the process-wide default component held by DataBindingUtil; bindWithComponent lets
        // a caller supply another one.
        return DashboardFragmentBinding.bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DashboardFragmentBinding bindWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        return (DashboardFragmentBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_dashboard);
    }

    public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

    @Nullable
    public DashboardViewModel getViewModel() {
        return viewModel;
    }
}
