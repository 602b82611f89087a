/*
 * Abstract data binding for a screen with a LoadingView and a ComposeView, carrying a
 * ToolkitViewModel that a concrete subclass stores in setViewModel. Instead of inflating, bind
 * attaches to a view tree that already exists, using the default binding component.
 */
package app.databinding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evratia.android.app.R;
import com.evratia.android.core.ui.view.loading.LoadingView;
import com.evratia.android.toolkit.viewmodel.ToolkitViewModel;

public abstract class ToolkitBinding extends ViewDataBinding {

    // views
    public final LoadingView loadingView;
    public final ComposeView composeView;

    // variables
    protected ToolkitViewModel viewModel;

    protected ToolkitBinding(Object bindingComponent, View root, int localFieldCount
        , LoadingView loadingView
        , ComposeView composeView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.composeView = composeView;
    }
    public abstract void setViewModel(ToolkitViewModel viewModel);

    public ToolkitViewModel getViewModel() {
        return viewModel;
    }

    public static ToolkitBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolkitBinding bindWithComponent(View view, Object bindingComponent) {
        // The view is expected to come from R.layout.fragment_toolkit, the layout id passed to
        // ViewDataBinding.bind; the result is cast to this type.
        return (ToolkitBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_toolkit);
    }
}
