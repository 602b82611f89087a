/*
 * Base data-binding type that exposes the bound LinearLayout as a public final field, set once by
 * the constructor, with no view-model variable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractLinearBinding extends ViewDataBinding {

    public final LinearLayout linearLayout;

    protected AbstractLinearBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout linearLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayout = linearLayout;
    }
}
