/*
 * Exposes the add button, header, list, loading view, root layout and title text of the process
 * emotions list. It also declares the ProcessEmotionsListViewModel that a subclass stores in
 * mViewModel through setViewModel. bind attaches an instance to a view already inflated from
 * fragment_process_emotions_list, using the default binding component.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.ActivityHeaderView;
import com.evratia.android.core.ui.view.loading.LoadingView;
import app.emotions2.ProcessEmotionsListViewModel;

public abstract class ProcessEmotionsListBinding extends ViewDataBinding {

    public final FloatingActionButton addButton;
    public final ConstraintLayout rootLayout;
    public final ActivityHeaderView headerView;
    public final RecyclerView recyclerView;
    public final LoadingView loadingView;
    protected ProcessEmotionsListViewModel mViewModel;
    public final TextView titleText;

    /**
     * Views are assigned by name, so a subclass must pass them in this parameter order. Here
     * rootLayout comes after loadingView, although it is declared second.
     */
    protected ProcessEmotionsListBinding(Object bindingComponent, View root, int localFieldCount,
        FloatingActionButton addButton, ActivityHeaderView headerView, RecyclerView recyclerView,
        LoadingView loadingView, ConstraintLayout rootLayout, TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public abstract void setViewModel(ProcessEmotionsListViewModel ViewModel);

    /**
     * Returns what a subclass's setViewModel stored; the constructor leaves it null.
     */
    public ProcessEmotionsListViewModel getViewModel() {
        return mViewModel;
    }

    public static ProcessEmotionsListBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProcessEmotionsListBinding bindWithComponent(View view,
        Object bindingComponent) {
        // The cast relies on the view having been inflated from fragment_process_emotions_list.
        return (ProcessEmotionsListBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_process_emotions_list);
    }
}
