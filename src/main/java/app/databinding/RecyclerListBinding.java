/*
 * Abstract binding that exposes an image view, a LinearLayout container and a RecyclerView. The
 * static bind methods attach a binding to a view already inflated from the recyclerList layout and
 * cast the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import support.CommonLayoutIds;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public static RecyclerListBinding bind(@NonNull View view) {
        // Uses the process-wide default component held by DataBindingUtil, which is null when none
        // has been set.
        return bindComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerListBinding bindComponent(@NonNull View view, @Deprecated Object bindingComponent) {
        // The layout id tells the parent which binding class to create for this view.
        return (RecyclerListBinding) ViewDataBinding.bind(bindingComponent, view, CommonLayoutIds.recyclerList);
    }

    public final AppCompatImageView imageView;

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView, LinearLayout container, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.recyclerView = recyclerView;
    }

}
