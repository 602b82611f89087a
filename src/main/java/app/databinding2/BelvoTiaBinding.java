/*
 * Base binding for the goal sheet layout: it exposes the header, loading view, snackbar container,
 * snackbar text and widget list as final fields. Storing the view model and pushing its values
 * into views is left to a subclass through setViewModel. bind passes the default component to
 * bindWithComponent, which asks ViewDataBinding to bind an already inflated root against
 * R.layout.fragment_goal_sheet and casts the result to this type.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.app.R;
import com.evratia.android.app.ui.activities.belvotia.BelvotiaViewModel;
import com.evratia.android.app.ui.widget.ActivityHeaderView;
import com.evratia.android.core.ui.view.loading.LoadingView;

public abstract class BelvoTiaBinding extends androidx.databinding.ViewDataBinding {

    public final ActivityHeaderView headerView;

    public final LoadingView loadingView;

    public final ConstraintLayout container;

    public final TextView snackbarText;

    public final RecyclerView widgetList;

    /**
     * Written by setViewModel in BelvoTiaBindingImpl and read there on each rebind; this class
     * offers no getter for it.
     */
    protected BelvotiaViewModel mViewModel;

    protected BelvoTiaBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ActivityHeaderView headerView,
                               LoadingView loadingView, ConstraintLayout container,
                               TextView snackbarText, RecyclerView widgetList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.loadingView = loadingView;
        this.container = container;
        this.snackbarText = snackbarText;
        this.widgetList = widgetList;
    }

    public abstract void setViewModel(BelvotiaViewModel viewModel);

    @Deprecated
    public static BelvoTiaBinding bindWithComponent(View root,
                                                     Object component) {
        return (BelvoTiaBinding) ViewDataBinding
                .bind(component, root, R.layout.fragment_goal_sheet);
    }

    public static BelvoTiaBinding bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
}
