/*
 * Abstract data binding that exposes one ProgressSessionDetailHeaderView and a
 * SessionDetailViewModel variable. A concrete subclass implements setViewModel and writes the
 * protected field that getViewModel returns.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel4.SessionDetailViewModel;
import com.evratia.android.common.ui.view.progress.ProgressSessionDetailHeaderView;

public abstract class ProgressSessionDetailHeaderBinding extends ViewDataBinding {

    // views
    public final ProgressSessionDetailHeaderView header;

    // variables
    protected SessionDetailViewModel viewModel;

    protected ProgressSessionDetailHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , ProgressSessionDetailHeaderView header
        ) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
    }
    public abstract void setViewModel(SessionDetailViewModel viewModel);

    public SessionDetailViewModel getViewModel() {
        return viewModel;
    }

}
