/*
 * Declares the progress summary layout's header, loading view and RecyclerView together with a
 * nullable ProgressSummaryViewModel slot. bind and bindWithComponent wrap an inflated
 * R.layout.fragment_progress root and cast the result of ViewDataBinding.bind to this type. The
 * subclass implements setViewModel, which writes the field that getViewModel returns.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.app.R;
import com.evratia.android.app.ui.progress.summary.ProgressSummaryViewModel;
import com.evratia.android.common.ui.view.progress.ProgressHeaderView;
import com.evratia.android.core.ui.view.loading.LoadingView;

public abstract class ProgressFragmentBinding extends ViewDataBinding {

    @Nullable
    protected ProgressSummaryViewModel viewModel;

    public final ProgressHeaderView header;

    public final LoadingView loadingView;

    public final RecyclerView recyclerView;

    protected ProgressFragmentBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ProgressHeaderView header,
            LoadingView loadingView,
            RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.header = header;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ProgressFragmentBinding bind(@NonNull View root) {
        // Uses DataBindingUtil's default component; bindWithComponent lets a caller pass its own.
        return ProgressFragmentBinding.bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProgressFragmentBinding bindWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        return (ProgressFragmentBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_progress);
    }

    public abstract void setViewModel(@Nullable ProgressSummaryViewModel viewModel);

    @Nullable
    public ProgressSummaryViewModel getViewModel() {
        return viewModel;
    }
}
