/*
 * Holds typed references to a LinearLayout container and a ComposeView, so callers can reach them
 * without looking up views. It binds no data and only forwards the observed-slot count to
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeContainerBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final ComposeView composeView;

    protected ComposeContainerBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayout container,
            ComposeView composeView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.composeView = composeView;
    }
}
