/*
 * Abstract binding for option_item, a ConstraintLayout container with one label, that holds a
 * bindable FormFieldOption. Implementations provide setOption, and getOption returns the stored
 * option. The static overloads inflate through ViewDataBinding.inflateInternal with the
 * option_item id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evratia.android.core.model.FormFieldOption;

import app.res.resourceids.LayoutIds2;

public abstract class OptionItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView label;

    /**
     * Null until a setOption implementation assigns it.
     */
    @Bindable
    protected FormFieldOption option;

    protected OptionItemBinding(Object obj, View view, int i,
            @NonNull ConstraintLayout container,
            @NonNull TextView label) {
        super(obj, view, i);
        this.container = container;
        this.label = label;
    }

    @NonNull
    public static OptionItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup root, boolean z) {
        // Passes the default DataBindingComponent to the four-argument overload.
        return inflate(layoutInflater, root, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OptionItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup root, boolean z, @Nullable Object obj) {
        return (OptionItemBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds2.option_item, root, z, obj);
    }

    public abstract void setOption(@Nullable FormFieldOption option);

    @Nullable
    public FormFieldOption getOption() {
        return option;
    }
}
