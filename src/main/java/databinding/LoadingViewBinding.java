package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.compose.ui.platform.ComposeView;

/**
 * Binding of loading_view: its views are looked up by id, and it has no variables.
 */
public abstract class LoadingViewBinding extends ViewDataBinding {
    public final ComposeView composeView;

    protected LoadingViewBinding(Object bindingComponent, View root, int localFieldCount, ComposeView composeView) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
    }
}
