/*
 * Exposes the header, loading view and list of the add belvotia layout, and keeps the
 * BelvotiaViewModel2 a subclass stores through setViewModel. bind attaches an instance to a view
 * already inflated from fragment_add_belvotia, using the default binding component.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.ActivityHeaderView;
import com.evratia.android.core.ui.view.loading.LoadingView;
import talsato.BelvotiaViewModel2;

/**
 * Base binding for the add belvotia layout. Subclasses supply setViewModel and the change
 * tracking.
 */
public abstract class AddBelvotiaFragmentBinding extends ViewDataBinding {

    public final ActivityHeaderView headerView;
    public final LoadingView loadingView;
    /**
     * The constructor leaves this null, so getViewModel returns null until a subclass's
     * setViewModel stores a value here.
     */
    protected BelvotiaViewModel2 mViewModel;
    public final RecyclerView recyclerView;

    protected AddBelvotiaFragmentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView,
        ActivityHeaderView headerView, LoadingView loadingView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(BelvotiaViewModel2 ViewModel);

    public BelvotiaViewModel2 getViewModel() {
        return mViewModel;
    }

    /**
     * Uses whatever component DataBindingUtil holds as its default, so any custom binding adapters
     * come from that globally installed component.
     */
    public static AddBelvotiaFragmentBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddBelvotiaFragmentBinding bindWithComponent(View view,
        Object bindingComponent) {
        // The view must come from fragment_add_belvotia, because the result is cast to this type.
        return (AddBelvotiaFragmentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_add_belvotia);
    }
}
