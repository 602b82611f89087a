/*
 * Abstract binding whose one public field, root, holds the LinearLayout passed as container, not
 * the View passed to the parent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearRootBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout root;

    protected LinearRootBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.root = container;
    }

}
