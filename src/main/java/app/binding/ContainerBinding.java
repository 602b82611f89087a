/*
 * Abstract binding for the container layout that exposes its single LinearLayout and declares no
 * bindable variables. Both inflate overloads reach ViewDataBinding.inflateInternal with the
 * container layout id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.resourceids.LayoutIds2;

public abstract class ContainerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    protected ContainerBinding(Object obj, View view, int i, @NonNull LinearLayout container) {
        super(obj, view, i);

        this.container = container;
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean z) {
        // Passes the default DataBindingComponent to the four-argument overload.
        return inflate(inflater, root, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean z, @Nullable Object obj) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds2.container, root, z, obj);
    }
}
